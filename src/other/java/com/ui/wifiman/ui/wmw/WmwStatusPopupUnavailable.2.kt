package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import text.UiText

/**
 * Namespace for the popup shown when the service is unavailable.
 */
class WmwStatusPopupUnavailable {
    abstract class VM : StatefulKodeinViewModel() {
        /**
         * Title of the popup.
         */
        abstract val title: StateFlow<UiText?>

        /**
         * Message of the popup.
         */
        abstract val message: StateFlow<UiText?>

        /**
         * Subtitle of the popup.
         */
        abstract val subtitle: StateFlow<UiText?>

        /**
         * Called when the user asks to try again.
         */
        abstract fun onRetry()
    }
}
