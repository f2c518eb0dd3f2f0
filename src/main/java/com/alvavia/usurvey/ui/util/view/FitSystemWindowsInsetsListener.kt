/*
 * Provides one shared insets listener that sets the top system window inset to zero and passes the
 * left, right and bottom insets on unchanged.
 */
package com.alvavia.usurvey.ui.util.view

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Applies the system window insets without the top inset.
 */
internal object FitSystemWindowsInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val newInsets = insets.replaceSystemWindowInsets(
            insets.systemWindowInsetLeft,
            0,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        // Hands the reduced insets to the view's default inset handling, so the view applies them
        // without any top part.
        return ViewCompat.onApplyWindowInsets(view, newInsets)
    }
}
