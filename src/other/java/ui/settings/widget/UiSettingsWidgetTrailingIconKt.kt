/*
 * Draws a trailing icon for a settings row, tinted with the muted icon colour scaled by
 * LocalContentAlpha. By default it uses the theme's trailing icon.
 */
package ui.settings.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.IconValue
import theme.AppTheme
import ui.component.icon.AppIcon
import ui.component.settings.DefaultSettingsTheme

@Composable
fun UiSettingsWidgetTrailingIcon(
    icon: IconValue = DefaultSettingsTheme.trailingIcon,
) {
    val tint = AppTheme.colors.icon.muted
        .copy(alpha = LocalContentAlpha.current)

    // Size is set before padding, so the padding eats into the 24 dp box: 24 − 7 leaves 17 dp of
    // width, and 24 − 4 − 4 leaves 16 dp of height for the glyph.
    AppIcon(
        icon,
        Modifier.size(24.dp)
            .padding(start = 7.dp, top = 4.dp, bottom = 4.dp),
        tint = tint,
    )
}
