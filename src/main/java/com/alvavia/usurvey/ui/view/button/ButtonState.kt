/*
 * Models a button that is either hidden entirely or shown with a text and an icon.
 */
package com.alvavia.usurvey.ui.view.button

import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

sealed class ButtonState {
    object Unavailable: ButtonState()
    data class Available(val text: Text, val icon: Image): ButtonState()
}
