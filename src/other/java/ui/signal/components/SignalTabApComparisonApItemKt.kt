/*
 * Renders one row of a comparison list from a WifiNetworkModel. The row holds a selection
 * checkbox, the network image, a column with name and address, and an end-aligned column with
 * signal and band. The name falls back to the ssid_unknown string in placeholder color when the
 * SSID is Unknown. A null signal falls back to the no_signal string in secondary color. The
 * checkbox gets no change handler here, so the row only displays the model's selection state.
 */
package ui.signal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import checkbox.SelectionCheckbox
import content.TextSource
import emphasis.Emphasis
import formatting.bandText
import formatting.toDisplayText
import image.imageOrTintedIcon
import res.R
import status.WifiStatusIndicator
import strings.resolveAnnotatedText
import strings.resolveText
import theme.AppTheme

@Composable
fun SignalTabApComparisonApItem(
    modifier: Modifier = Modifier,
    model: WifiNetworkModel,
) {
    // Alpha applies to the whole row, so a row that is not highlighted dims its checkbox, image
    // and all texts together at Emphasis.low.
    Row(
        modifier = modifier
            .padding(16.dp, 8.dp)
            .alpha(if (model.isHighlighted) Emphasis.high else Emphasis.low),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The checkbox is laid out without the minimum interactive size
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // With onCheckedChange null, the checkbox reports no clicks and only mirrors
            // model.isSelected.
            SelectionCheckbox(
                modifier = Modifier,
                checked = model.isSelected,
                onCheckedChange = null,
                enabled = true,
            )
        }

        model.image.imageOrTintedIcon(modifier = Modifier.size(48.dp))

        // The weight gives this column all width left after the fixed-size checkbox, image and
        // signal column. Long names and addresses then ellipsize instead of pushing the signal
        // column out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A Recognized SSID supplies its own text source. An Unknown SSID resolves the
                // ssid_unknown resource instead.
                val name = resolveText(
                    when (val ssid = model.name) {
                        is WifiNetworkModel.SsidName.Recognized -> ssid.value
                        is WifiNetworkModel.SsidName.Unknown -> TextSource.Resource(R.string.ssid_unknown)
                    }
                )
                val nameStyle = AppTheme.typography.body.medium
                // The same SSID split picks the color: primary for a recognized name, placeholder
                // for the unknown fallback.
                val nameColor = when (model.name) {
                    is WifiNetworkModel.SsidName.Recognized -> AppTheme.colors.text.primary
                    is WifiNetworkModel.SsidName.Unknown -> AppTheme.colors.text.placeholder
                }

                // weight(1f, fill = false) lets the name shrink and ellipsize on one line without
                // stretching. The connected indicator therefore sits right after the text, not at
                // the row's end.
                Text(
                    text = name,
                    modifier = Modifier.weight(1f, fill = false),
                    color = nameColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = nameStyle,
                )

                if (model.isConnected) {
                    WifiStatusIndicator.Connected.Content()
                }
            }

            Text(
                text = model.mac.formatted(":"),
                color = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body.small,
            )
        }

        // This column has no weight, so it keeps its natural width and the middle column takes the
        // squeeze.
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The fallback string is wrapped in an AnnotatedString so both branches produce the
            // same type for one Text.
            val signalText = model.signal?.let { resolveAnnotatedText(it.toDisplayText(true)) }
                ?: AnnotatedString(stringResource(R.string.no_signal))
            val signalStyle = AppTheme.typography.body.large

            // The color follows the same null check as the text: primary for a reading, secondary
            // for the no-signal fallback.
            Text(
                text = signalText,
                color = if (model.signal != null) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
                style = signalStyle,
            )
            // The band label is resolved from bandText for model.band.
            Text(
                text = resolveText(bandText(model.band)),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body.small,
            )
        }
    }
}
