/*
 * Draws the paste-failed modal: modalScaffold gets the caller's modifier, the primary background,
 * and the shared toolbar and message lambdas as its slots.
 */
package teleport.invitation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import modal.modalScaffold
import theme.AppTheme

@Composable
fun TeleportInvitationPasteFailedUi(
    modifier: Modifier = Modifier
) {
    modalScaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.background.primary,
        topBar = TeleportInvitationComposables.actionSlotLambda,
        body = TeleportInvitationComposables.bodyLambda
    )
}
