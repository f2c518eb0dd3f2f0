@file:JvmName("UiValueKt")

package com.alvavia.usurvey.ui

import android.view.View
import android.widget.TextView
import com.alvavia.common.ui.extensions.setVisible
import io.reactivex.functions.Consumer

/**
 * Applies only visibility and ignores the value, so any UiValue type fits.
 */
fun View.bindUiValue() = Consumer<UiValue<*>> {
    setVisible(it.visible)
}

/**
 * Sets text before visibility, so the view never shows stale text.
 */
fun TextView.bindUiValue() = Consumer<UiValue<CharSequence>> {
    text = it.value
    setVisible(it.visible)
}
