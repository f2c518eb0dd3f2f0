/*
 * Draws a card-like overlay from an EmptyStateModel: a toolbar with a close icon, then the model's
 * image, title and message centered in a column, then a row of dismiss and confirm buttons. The
 * close icon and the dismiss button both call onActionOne, while confirm calls onActionTwo. Both
 * callbacks default to doing nothing. The caller's modifier sets placement, and the card adds its
 * own height cap.
 */
package ui.signal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.UiIcons
import app.resources.R
import app.text.text
import app.theme.AppTheme
import app.toolbar.UiToolbar
import app.toolbar.UiToolbarSideContainer
import app.toolbar.ToolbarIconButton
import ui.component.imageOrTintedIcon
import ui.component.button.UiButtonPrimary
import ui.component.button.UiButtonSecondary

/**
 * Reads only img, title and message from the model and keeps no state, so each recomposition
 * redraws from the arguments.
 */
@Composable
internal fun ObsaTixDeviceFoundOverlay(
    modifier: Modifier,
    model: EmptyStateModel,
    onActionOne: () -> Unit = {},
    onActionTwo: () -> Unit = {}
) {
    // Caps the card at 340dp tall; the column does not scroll, so content taller than that is not
    // given more room.
    Surface(
        modifier = modifier.heightIn(max = 340.dp),
        shape = AppTheme.shapes.large,
        color = AppTheme.colors.surface.secondary
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UiToolbar(
                modifier = Modifier.fillMaxWidth(),
                startContent = {
                    UiToolbarSideContainer {
                        ToolbarIconButton(
                            icon = UiIcons.close,
                            onClick = onActionOne
                        )
                    }
                }
            )

            // The image is fixed at 140dp square, so the text below starts at the same height
            // whatever the image's own size.
            imageOrTintedIcon(
                imageModel = model.img,
                modifier = Modifier.size(140.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = model.title.text(),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title.bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Sets no color, so it takes its color from its style or the surrounding content
            // color, unlike the title.
            Text(
                text = model.message.text(),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTheme.typography.body.regular,
                textAlign = TextAlign.Center
            )
            // Weight 1f on each button splits the width left after the 16dp gap equally: a 328dp
            // inner row gives each button 156dp.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                UiButtonSecondary(
                    modifier = Modifier.weight(1f),
                    onClick = onActionOne,
                    label = stringResource(R.string.dismiss)
                )
                UiButtonPrimary(
                    modifier = Modifier.weight(1f),
                    onClick = onActionTwo,
                    label = stringResource(R.string.confirm)
                )
            }
        }
    }
}
