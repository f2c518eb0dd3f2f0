/*
 * Holds shared composable content for removing the teleport quick action. A centered column stacks
 * an illustration, an explanatory text and TeleportQuickActionInstructions, separated by fixed
 * spacers. A second lambda renders TeleportRemovePreview for previews.
 */
package com.ui.wifiman.ui.settings.preferences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.illustration.Illustrations
import app.image.AppImage
import app.resources.R
import app.teleport.TeleportQuickActionInstructions
import app.theme.AppTheme

object TeleportQuickActionRemoveUiSingletons {
    /**
     * Its ColumnScope receiver requires callers to place it inside a Column. The inner Column
     * fills the width and centers each child horizontally.
     */
    val lambda1Content: @Composable ColumnScope.() -> Unit =  {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Vertical spacing runs 8 dp above the illustration, then 16 dp after it and again
            // after the text.
            Spacer(Modifier.height(8.dp))

            AppImage(Illustrations.instance.teleportQuickAction(), Modifier)

            Spacer(Modifier.height(16.dp))

            // The text fills the width but is inset by the theme's horizontal content padding and
            // center aligned, so wrapped lines stay centered inside the padded area.
            Text(
                text = stringResource(R.string.teleport_quick_action_remove_explanation),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.content.padding.horizontal),
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.medium,
            )

            Spacer(Modifier.height(16.dp))

            TeleportQuickActionInstructions()
        }
    }

    /**
     * Preview entry that takes no state arguments.
     */
    val lambda2Content: @Composable () -> Unit =  {
            TeleportRemovePreview()
        }
    
}
