/*
 * Header states: Unavailable, or Available with a title and a button state that defaults to
 * Unavailable; ButtonClicked is the only event.
 */
package com.alvavia.usurvey.ui.view.section.vertical

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.ButtonState

object VerticalContentHeader {

    sealed class Model {
        object Unavailable : Model()
        data class Available(
            val title: Text,
            val button: ButtonState = ButtonState.Unavailable
        ) : Model()
    }

    sealed class Event {
        object ButtonClicked: Event()
    }
}
