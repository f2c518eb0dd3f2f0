/*
 * Lays out one row with a title at the start and an optional subtitle at the end, both Labels
 * turned into text by displayText. The title uses the primary text color and title style, and the
 * subtitle uses the secondary color and body style.
 */
package wifi.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import display.displayText
import text.Label
import theme.AppTheme

@Composable
fun WifiTopCollapsibleContentHeader(
    modifier: Modifier = Modifier,
    title: Label,
    subtitle: Label? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = displayText(title),
            modifier = Modifier,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.title.regular,
        )
        // The weighted spacer takes all leftover width, pushing the subtitle to the row's far end.
        Spacer(Modifier.weight(1f))
        // With no subtitle, nothing follows the spacer.
        subtitle?.let { label ->
            Text(
                text = displayText(label),
                modifier = Modifier,
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.body.regular,
            )
        }
    }
}
