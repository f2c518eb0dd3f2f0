/*
 * Extensions that add the status bar height to a view's top padding and turn fitting of system
 * windows on or off with the top inset left out.
 */
package com.alvavia.usurvey.ui.util.view

import android.view.View
import androidx.core.view.ViewCompat
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px

fun View.applyStatusBarInset() {
    setPadding(
        paddingLeft,
        paddingTop + px(Dimens.STATUS_BAR_HEIGHT),
        paddingRight,
        paddingBottom
    )
}

/**
 * Setting true installs the top-less listener and requests insets right away if the view is
 * attached, otherwise on its first attach. Setting false removes any insets listener.
 */
var View.fitSystemWindowsInWrapperActivity: Boolean
    get() = fitsSystemWindows
    set(value) {
        fitsSystemWindows = value
        if (value) {
            ViewCompat.setOnApplyWindowInsetsListener(this, FitSystemWindowsInsetsListener)
            if (ViewCompat.isAttachedToWindow(this)) {
                ViewCompat.requestApplyInsets(this)
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The attach listener removes itself, so insets are requested only once
                        // per call to the setter.
                        v.removeOnAttachStateChangeListener(this)
                        ViewCompat.requestApplyInsets(v)
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }
