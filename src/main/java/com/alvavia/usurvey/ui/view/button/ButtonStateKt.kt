/*
 * Applies a ButtonState to a MaterialButton: Unavailable hides it, while Available shows it and
 * sets the state's text and icon.
 */
@file:JvmName("ButtonStateKt")

package com.alvavia.usurvey.ui.view.button

import com.google.android.material.button.MaterialButton
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.binding.setText

fun MaterialButton.update(state: ButtonState) {
    when (state) {
        is ButtonState.Unavailable -> {
            setGone()
        }
        is ButtonState.Available -> {
            setVisible()
            setText(state.text, false)
            icon = state.icon.toDrawable(context)
            // No gap is left beside the icon when the text is hidden; otherwise the gap is 2dp in
            // pixels, e.g. 2 × density 3.0 = 6 px.
            iconPadding = if (state.text is Text.Hidden) {
                0
            } else {
                (2 * context.resources.displayMetrics.density).toInt()
            }
        }
    }
}
