/*
 * Defines the states DefaultWMButton renders: hidden, loading, loaded with a label and enabled
 * flag, or showing an error text.
 */
package com.alvavia.usurvey.ui.view.button

import com.alvavia.usurvey.ui.model.Text

object WMButton {
    sealed class State {
        object Unavailable: State()
        sealed class Available: State() {
            class Loading: Available()
            data class Loaded(val text: Text, val enabled: Boolean): Available()
            data class Error(val text: Text, val enabled: Boolean): Available()
        }
    }
}
