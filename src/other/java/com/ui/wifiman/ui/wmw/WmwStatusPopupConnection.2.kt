package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import text.UiText

/**
 * Namespace for the popup shown while connecting; it exposes only display state and takes no user
 * actions.
 */
class WmwStatusPopupConnection {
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
         * Alpha of the popup.
         */
        abstract val alpha: StateFlow<Float>
    }
}
