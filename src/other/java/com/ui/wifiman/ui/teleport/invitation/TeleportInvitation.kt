/*
 * Declares the contract for a teleport invitation screen model. State is exposed only as read-only
 * StateFlows, and dismissal is the one handler. Subclasses supply every flow, and the actions
 * object is looked up through Routes.
 */
package com.ui.wifiman.ui.teleport.invitation

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import routes.Routes
import uimodel.Graphic
import uimodel.UiText

class TeleportInvitation {
    abstract class VM : StatefulKodeinViewModel() {
        // Resolved from the view model's DI on every access.
        protected val actions: TeleportInvitationActions
            get() = Routes.TeleportInvitationRoute.resolve(directDi)

        abstract val step: StateFlow<Graphic>
        abstract val title: StateFlow<UiText>

        abstract val subtitle: StateFlow<UiText>
        /**
         * The error is nullable, so an implementation can clear it by emitting null.
         */
        abstract val error: StateFlow<UiText?>

        abstract val isConfirmEnabled: StateFlow<Boolean>

        abstract fun onDismiss()

    }
}
