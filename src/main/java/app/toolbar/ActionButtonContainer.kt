/*
 * Wraps any composable content in a clipped, clickable box that acts as a toolbar action button.
 * The caller's modifier is applied first, then the rounded clip, click handling with the button
 * role, and a 38 dp minimum size, with the content centered.
 */
package app.toolbar

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * Render container for toolbar action buttons.
 */
object ActionButtonContainer {

    /**
     * One shape shared by every render call; clipping before clickable keeps the press indication
     * inside the rounded corners.
     */
    private val spacing = RoundedCornerShape(8.dp)

    @Composable
    fun render(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit = {},
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        indication: Indication? = LocalIndication.current,
        content: @Composable () -> Unit,
    ) {
        // The minimum size sits inside clickable, so the tappable area is at least 38 dp even when
        // the content is smaller.
        Box(
            modifier = modifier
                .clip(spacing)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick,
                )
                .sizeIn(minWidth = 38.dp, minHeight = 38.dp),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
