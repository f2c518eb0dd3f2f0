/*
 * Renders a PlaceItemModel as one horizontal row. The left column holds the name and, only when
 * info is present, a line with the connection icon and the info text. The right column holds up to
 * two value texts. A disabled model dims the whole row through a single alpha.
 */
package ui.signal.components

import alpha.AlphaValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.IconValueImage
import text.toAnnotatedString
import theme.AppTheme

@Composable
fun ObsaTixPlaceItem(modifier: Modifier, model: PlaceItemModel) {
    // The alpha is applied to the outer Row, so every child dims together instead of each Text
    // being tinted separately.
    val alpha = if (model.enabled) AlphaValues.enabled() else AlphaValues.disabled()

    // With heightIn(min = 48.dp) and IntrinsicSize.Min, the row takes its children's intrinsic
    // height but never less than 48dp; the horizontal padding works out to 16dp.
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .height(IntrinsicSize.Min)
            .padding(horizontal = 16.dp / 1)
            .alpha(alpha),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column whatever width remains after the unweighted right column is
        // measured, so a long name is cut off with an ellipsis instead of squeezing out the
        // values.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = model.name.toAnnotatedString(),
                style = AppTheme.typography.body.medium,
                color = AppTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A null info also hides connectionIcon, leaving only the name in this column.
            model.info?.let { info ->
                Spacer(modifier = Modifier.height(4.dp))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconValueImage(
                        value = model.connectionIcon,
                        modifier = Modifier
                            .size(20.dp),
                        fallbackTint = AppTheme.colors.common.icon.muted,
                    )
                    Text(
                        text = info.toAnnotatedString(),
                        style = AppTheme.typography.body.small,
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // Without a weight, this column is sized to its content.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // Value texts set no maxLines or overflow, unlike the left column.
            model.value?.let { value ->
                Text(
                    text = value.toAnnotatedString(),
                    style = AppTheme.typography.body.medium,
                    color = AppTheme.colors.text.tertiary,
                )
            }
            // The spacer appears whenever valueSecondary is set, even when value is null, so the
            // secondary text then sits 4dp below the top.
            model.valueSecondary?.let { valueSecondary ->
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = valueSecondary.toAnnotatedString(),
                    style = AppTheme.typography.body.small,
                    color = AppTheme.colors.text.tertiary,
                )
            }
        }
    }
}
