package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import text.UiText

/**
 * Namespace for the connected-state popup; its view model holds the text, visibility and alpha the
 * popup renders.
 */
class WmwStatusPopupConnected {
    abstract class VM : StatefulKodeinViewModel() {

        /**
         * Subtitle of the popup.
         */
        abstract val subtitle: StateFlow<UiText?>

        /**
         * Message of the popup.
         */
        abstract val message: StateFlow<UiText?>


        /**
         * Visibility of the popup.
         */
        abstract val isVisible: StateFlow<Boolean>

        /**
         * Alpha of the popup.
         */
        abstract val alpha: StateFlow<Float>

        /**
         * Called when the user closes the popup.
         */
        abstract fun onDismiss()

        /**
         * Called when the user asks to try again from the connected popup.
         */
        abstract fun onRetry()
    }
}
