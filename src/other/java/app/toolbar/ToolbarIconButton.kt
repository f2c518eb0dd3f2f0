/*
 * Draws a 24 dp icon inside the shared action button container, tinting it and dimming it when
 * disabled. The tint defaults to a composition local, so a parent can override the icon color for
 * a whole subtree. Color and alpha reach the icon through Material's content color and alpha
 * locals.
 */
package app.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icons.IconView
import model.IconValue

/**
 * Render icon button for a toolbar.
 */
object ToolbarIconButton {

    /**
     * A static local, so providing a new value recomposes the whole subtree under the provider,
     * not only the places that read it.
     */
    val defaultIconColor = staticCompositionLocalOf {
        Color.Companion.e()
    }

    @Composable
    fun IconButton(
        icon: IconValue,
        modifier: Modifier = Modifier,
        tint: Color = defaultIconColor.current,
        enabled: Boolean = true,
        onClick: () -> Unit = {},
    ) {
        ActionButtonContainer.render(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
        ) {
            // When enabled, any inherited alpha is kept; when disabled, Material's disabled alpha
            // replaces whatever the parent provided.
            val alpha = if (enabled) {
                LocalContentAlpha.current
            }
            else {
                ContentAlpha.disabled
            }

            CompositionLocalProvider(
                LocalContentColor provides tint,
                LocalContentAlpha provides alpha,
            ) {
                IconView(
                    icon = icon,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}
