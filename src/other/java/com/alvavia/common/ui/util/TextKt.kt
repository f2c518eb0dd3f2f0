@file:JvmName("TextKt")

package com.alvavia.common.ui.util

import android.view.View
import android.widget.TextView
import io.reactivex.functions.Consumer

/**
 * @param[affectsVisibility] if set to {@code #true} the text visibility is affected by result of {@link Text.stringValue)} function
 *  - if string value isn't null, then visibility is set to {@code View.VISIBLE}
 *  - otherwise [hiddenVisibility], {@code View.GONE} by default
 */
fun TextView.textConsumer(affectsVisibility: Boolean, hiddenVisibility: Int = View.GONE): Consumer<in Text> =
    Consumer<Text> { setText(it, affectsVisibility, hiddenVisibility) }

/**
 * @param[affectsVisibility] if set to {@code #true} the text visibility is affected by result of {@link Text.stringValue)} function
 *  - if string value isn't null, then visibility is set to {@code View.VISIBLE}
 *  - otherwise [hiddenVisibility], {@code View.GONE} by default
 */
fun TextView.setText(
    text: Text,
    affectsVisibility: Boolean,
    hiddenVisibility: Int = View.GONE
) {
    // A null value both clears the text and, when affectsVisibility is set, hides the view.
    val value = text.stringValue(context)

    setText(value)

    // Without affectsVisibility the current visibility is left untouched, even when the text
    // becomes null.
    if (affectsVisibility) {
        // Pass View.INVISIBLE as hiddenVisibility to keep layout space while hidden.
        visibility = if (value != null) View.VISIBLE else hiddenVisibility
    }
}
