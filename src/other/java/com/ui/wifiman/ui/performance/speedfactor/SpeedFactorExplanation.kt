/*
 * Abstract view model for a speed-factor explanation: title, expanded flag and description are
 * state flows, with dismiss and confirm as actions.
 */
package com.ui.wifiman.ui.performance.speedfactor

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import qn.UiText
import sr.SpeedFactors

abstract class SpeedFactorExplanation {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val title: StateFlow<UiText>

        abstract val expanded: StateFlow<Boolean>

        abstract val description: StateFlow<UiText>

        /**
         * No backing field: each read calls SpeedFactors.Explanation.stateOf with stateHandle
         * again, and only subclasses can read it.
         */
        protected val speedFactorState: SpeedFactorState
            get() = SpeedFactors.Explanation.stateOf(stateHandle)

        abstract fun onDismiss()

        abstract fun onConfirm()
    }
}
