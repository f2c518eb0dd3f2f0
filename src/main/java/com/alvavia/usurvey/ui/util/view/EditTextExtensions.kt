package com.alvavia.usurvey.ui.util.view

import android.text.Selection
import android.widget.EditText

/**
 * Sets [newText] while keeping the view state:
 *  - does not assign the value if the current value is the same
 *  - moves the cursor to the end only if the new text reaches the previous cursor position
 */
fun EditText.setTextIfDiffers(newText: String?) {
    if (text.toString() != newText) {
        // The cursor position is read before replacing the text, since setting new text can move
        // it.
        val selectionEnd = Selection.getSelectionEnd(text ?: "")
        setTextKeepState(newText ?: "")
        if (newText != null) {
            val newTextLength = newText.length
            // When the new text is shorter than the old cursor position, the selection is left to
            // setTextKeepState.
            if (newTextLength >= selectionEnd) {
                setSelection(newTextLength)
            }
        }
    }
}
