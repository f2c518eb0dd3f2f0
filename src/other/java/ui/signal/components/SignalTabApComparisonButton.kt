/*
 * Draws a tappable single-line row: a label followed by a compare icon, both in the primary text
 * colour, calling onClicked when tapped.
 */
package ui.signal.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.AppIcons
import resources.Label
import strings.resolve
import theme.AppTheme
import widgets.AppIcon

@Composable
internal fun SignalTabApComparisonButton(modifier: Modifier = Modifier, text: Label, onClicked: () -> Unit) {
    Row(
        modifier = modifier.clickable(onClick = { onClicked() }),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text.resolve(),
            modifier = Modifier.weight(1f, fill = false),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body.medium
        )

        // The icon is a fixed 20dp square, so only the label gives up width in a narrow row.
        AppIcon(
            AppIcons.compare,
            Modifier.size(20.dp),
            AppTheme.colors.text.primary
        )
    }
}
