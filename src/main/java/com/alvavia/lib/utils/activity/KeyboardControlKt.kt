package com.alvavia.lib.utils.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Show and hide the soft keyboard through the system InputMethodManager.
 */
fun Activity.hideKeyboard() {
    // With no focused view there is no window token, so the call does nothing.
    currentFocus?.let { focusedView ->
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
}

/**
 * The default is evaluated only when targetView is omitted, and then throws if nothing has focus.
 */
fun Activity.showKeyboard(
        targetView: View = currentFocus ?: throw IllegalStateException("no view currently focused and no target view provided"),
        forced: Boolean = false
) {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_FORCED asks the system to show the keyboard even without an explicit user request;
    // otherwise SHOW_IMPLICIT is used.
    inputManager.showSoftInput(targetView, if (forced) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT)
}
