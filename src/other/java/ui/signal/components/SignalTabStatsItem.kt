/*
 * Renders one stats row of a signal tab from a SignalRowModel: an optional colour indicator and
 * image at the start, a title with optional badge and subtitle filling the middle, and a
 * right-aligned value column at the end. Each nullable part of the model is left out of the layout
 * when null, and the boolean flags only switch text colours and styles.
 */
package ui.signal.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.component.ColorIndicator
import ui.component.imageOrTintedIcon
import ui.text.toAnnotatedString
import ui.theme.AppTheme

@Composable
fun SignalTabStatsItem(
    modifier: Modifier,
    model: SignalRowModel
) {
    // The 60dp minimum keeps a title-only row from shrinking below that height, while taller
    // content can still grow the row.
    Row(
        modifier = modifier
            .heightIn(min = 60.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val theme = AppTheme.colors

        // Resolve the indicator colour only when the model colour or the palette changes
        val color = remember(model.color, theme) { model.color?.getColor(theme) }

        // Visibility depends on the resolved colour, not on model.color, so a model colour whose
        // getColor returns null also hides the indicator.
        AnimatedVisibility(visible = color != null) {
            color?.let { ColorIndicator(color = it) }
        }

        model.image?.imageOrTintedIcon(modifier = Modifier.size(32.dp))

        // The weight gives this column all the width left after the indicator, image and value
        // column are measured, so a long title is ellipsized instead of pushing the value out of
        // the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = model.title.toAnnotatedString(),
                    modifier = Modifier.weight(1f, fill = false),
                    color = if (model.isTitleHighlighted) {
                        AppTheme.colors.text.primary
                    } else {
                        AppTheme.colors.text.secondary
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body.medium
                )
                model.badge?.Compose()
            }

            // The spacer is added only with a subtitle, so a title-only column has no trailing gap
            // and Arrangement.Center centres the title alone.
            if (model.subtitle != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = model.subtitle.toAnnotatedString(),
                    color = AppTheme.colors.text.tertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body.small
                )
            }
        }

        // Without a weight, this column is measured at its content width and stays at the row's
        // end.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {

            if (model.value != null) {
                val valueText = model.value.toAnnotatedString()
                // A dimmed value drops from the heading style and primary colour to body large and
                // tertiary, so it stays visible but less prominent.
                val valueStyle = if (!model.isValueDimmed) {
                    AppTheme.typography.heading.normal
                } else {
                    AppTheme.typography.body.large
                }
                val valueColor = if (!model.isValueDimmed) {
                    AppTheme.colors.text.primary
                } else {
                    AppTheme.colors.text.tertiary
                }
                Text(
                    text = valueText,
                    color = valueColor,
                    style = valueStyle
                )
            }

            // This is checked separately from value, so a secondary value can show even when there
            // is no primary value.
            if (model.valueSecondary != null) {

                Spacer(Modifier.height(4.dp))

                Text(
                    text = model.valueSecondary.toAnnotatedString(),
                    color = AppTheme.colors.text.tertiary,
                    style = AppTheme.typography.body.small
                )
            }
        }
    }
}
