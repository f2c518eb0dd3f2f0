/*
 * Shows a trailing value in the secondary label colour, scaled by LocalContentAlpha, at 16 sp with
 * zero letter spacing.
 */
package ui.settings.widget

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * Callers can change only maxLines (default 2), textAlign and the modifier. Font size, weight,
 * colour and overflow are fixed inside, so changing them means editing this function.
 */
@Composable
fun UiSettingsWidgetTrailingValue(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = 2,
    textAlign: TextAlign = TextAlign.b.b(),
) = Text(
    text = text,
    modifier = modifier,
    color = AppTheme.colors.label.secondary.copy(alpha = LocalContentAlpha.current),
    fontSize = 16.sp,
    fontWeight = FontWeight.b.e(),
    letterSpacing = 0.sp,
    textAlign = textAlign,
    overflow = TextOverflow.a.b(),
    maxLines = maxLines,
)
