/*
 * Draws a settings value as text on a rounded fill in the brand's main color. When selected, the
 * text switches to the brand highlight color. The fill and the selected text both scale their
 * alpha by LocalContentAlpha, so they fade with the surrounding content.
 */
package ui.settings.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun UiSettingsWidgetSelectableValue(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    selected: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.a.a(),
) {
    // The caller's modifier comes first, then the background, then the padding. The fill therefore
    // covers the padded area, and the text sits 16 dp in from each side and 8 dp from top and
    // bottom.
    val background = modifier
        .background(
            color = AppTheme.colors.brand.fill
                .main.copy(alpha = LocalContentAlpha.current),
            shape = RoundedCornerShape(6.dp),
        )
        .padding(horizontal = 16.dp, vertical = 8.dp)

    // Only the selected colour is scaled by the current content alpha; the unselected colour is
    // used as is.
    val textColor = when {
        selected -> AppTheme.colors.brand.highlight.main.copy(alpha = LocalContentAlpha.current)
        else -> Color.b.e()
    }

    Text(
        text = text,
        modifier = background,
        color = textColor,
        maxLines = maxLines,
        overflow = overflow,
    )
}
