/*
 * Declares a view model contract exposing an observable title and message and a continue action
 * for a permission explanation.
 */
package com.ui.wifiman.ui.permission

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import navigation.Destinations
import rationale.Rationale
import text.UiText

abstract class PermissionExplanation {

    abstract class VM : StatefulKodeinViewModel() {
        abstract val title: StateFlow<UiText>
        abstract val message: StateFlow<UiText>
        abstract fun onContinue()

        /**
         * Recomputed on every read from arguments(); nothing is cached.
         */
        protected val rationaleText: Rationale get() = Destinations.Permission.from(arguments())
    }
}
