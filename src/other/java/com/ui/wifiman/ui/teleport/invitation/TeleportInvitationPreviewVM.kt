/*
 * Satisfies TeleportInvitation.VM with fixed resource text and image, a disabled confirm state, no
 * error and a dismiss handler that does nothing. Nothing here writes to the flows, so they never
 * change.
 */
package com.ui.wifiman.ui.teleport.invitation

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import resources.Drawables
import resources.Strings
import uimodel.UiImage
import uimodel.UiText

class TeleportInvitationPreviewVM: TeleportInvitation.VM() {
    override val di: DI get() = TODO("Not yet implemented")

    /**
     * This compiles against the StateFlow<Graphic> contract only because StateFlow is covariant
     * and UiImage.Resource is a Graphic.
     */
    override val step = MutableStateFlow(UiImage.Resource(Drawables.teleportInvitation))
    override val title = MutableStateFlow(UiText.Resource(Strings.teleportInvitationTitle))
    override val subtitle = MutableStateFlow(UiText.Resource(Strings.teleportInvitationSubtitle))
    override val isConfirmEnabled = MutableStateFlow(false)
    override val error = MutableStateFlow<UiText?>(null)
    override fun onDismiss() {}
}
