/*
 * Detects whether the soft keyboard is open by comparing the root view's height with the window's
 * visible frame on every global layout pass, and tells the listener only when that state flips.
 * The layout listener is added to the first child of the content view and is not removed here, so
 * each call adds another one. Its open flag starts false, so a first layout with the keyboard
 * hidden reports nothing.
 */
package com.alvavia.usurvey.ui.util.keyboard

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.asPx
import timber.log.Timber

interface KeyboardVisibilityMixin {

    fun Activity.registerSoftKeyabordListener(listener: VisibilityListener) {
        // The `!!` and `getChildAt(0)` need the content view to be set and to hold a child before
        // this is called.
        val parentView = (findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0)

        parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            val defaultKeyboardHeightDP = 100
            // The threshold is 100 dp, plus 48 dp on API 21+. For example, 148 dp at density 2
            // becomes 296 px.
            val estimatedKeyboardDP = defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
            var alreadyOpen = false

            override fun onGlobalLayout() {
                val thresholdHeight = Dimension.Dp(estimatedKeyboardDP).asPx(this@registerSoftKeyabordListener)

                parentView.getWindowVisibleDisplayFrame(rect)

                // The hidden height is the root height minus the visible frame height. For
                // example, 1920 − 1100 = 820 ≥ 296, so the keyboard counts as shown.
                val isShown = (parentView.rootView.height - (rect.bottom - rect.top)) >= thresholdHeight

                // Layout passes that repeat the current state return here, so the listener fires
                // only on transitions.
                if (isShown == alreadyOpen) {
                    Timber.tag("Ignoring global layout change...").v("Keyboard state".withTreadPrefix())
                    return
                }

                alreadyOpen = isShown
                listener.onSoftKeyabordVisibilityChanged(isShown)
            }
        })
    }

    interface VisibilityListener {
        fun onSoftKeyabordVisibilityChanged(visible: Boolean)
    }
}
