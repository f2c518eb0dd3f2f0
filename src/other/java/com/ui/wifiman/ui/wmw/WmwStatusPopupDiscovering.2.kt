package com.ui.wifiman.ui.wmw

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import text.UiText

/**
 * Namespace for the popup shown while discovering.
 */
class WmwStatusPopupDiscovering {
    abstract class VM : StatefulKodeinViewModel() {
        /**
         * Sealed, so a `when` over state is exhaustive; DrawDot is currently the only case.
         */
        sealed class State {
            data object DrawDot : State()
        }

        /**
         * The current state of the screen.
         */
        abstract val state: Flow<State>


        /**
         * Title of the popup.
         */
        abstract val title: StateFlow<UiText?>

        /**
         * Subtitle of the popup.
         */
        abstract val subtitle: StateFlow<UiText?>

        /**
         * Called when the user asks to retry discovery.
         */
        abstract fun onRetry()
    }
}
