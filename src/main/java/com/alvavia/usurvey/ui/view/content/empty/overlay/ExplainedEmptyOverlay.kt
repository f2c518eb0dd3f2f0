/*
 * Describes the overlay's two states: hidden, or shown with a message text and a button state.
 */
package com.alvavia.usurvey.ui.view.content.empty.overlay

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton

object ExplainedEmptyOverlay {

    sealed class Model {
        object Gone : Model()
        data class Visible(
            val text: Text,
            val button: WMButton.State
        ) : Model()
    }

}
