/*
 * Provides the composable slot contents for the paste-failed modal: a toolbar with the
 * paste-failed title, a centered secondary-colored message with spacing below it, and a preview.
 * TeleportInvitationPasteFailedUi hands the first two to modalScaffold as its topBar and body.
 */
package teleport.invitation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import display.Label
import modal.modalToolbar
import resources.Strings
import theme.AppTheme

object TeleportInvitationComposables {

    /**
     * Typed with a ColumnScope receiver to match the scaffold slot it fills.
     */
    val actionSlotLambda: @Composable ColumnScope.() -> Unit = {
        modalToolbar(
            title = Label.Resource(Strings.teleportInvitationPasteFailedTitle)
        )
    }

    /**
     * The trailing Spacer leaves the modal's vertical spacing below the message.
     */
    val bodyLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(Strings.teleportInvitationPasteFailedMessage),
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.modal.horizontal.size),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.regular,
            color = AppTheme.colors.text.secondary
        )


        Spacer(Modifier.height(AppTheme.spacing.modal.vertical.size))
    }

    /**
     * Renders the complete modal with its default modifier.
     */
    val previewLambda: @Composable () -> Unit = {
        TeleportInvitationPasteFailedUi()
    }
}
