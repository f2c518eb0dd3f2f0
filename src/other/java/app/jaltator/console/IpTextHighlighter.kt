/*
 * Builds a styled string that inserts an IP into a localized format string and tints the IP with
 * the theme's highlighted text colour.
 */
package app.jaltator.console

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import theme.AppTheme

object IpTextHighlighter {

    // Formats the string resource with the IP and colours the first occurrence of the IP.
    @Composable
    fun getTextWithIPHighlighted(ip: String, @StringRes textResId: Int): AnnotatedString {
        val message = String.format(stringResource(textResId), ip)

        return buildAnnotatedString {
            append(message)
            val startIndex = message.indexOf(ip)
            if (startIndex != -1) {
                addStyle(
                    style = SpanStyle(color = AppTheme.typography.highlighted.body.color),
                    start = startIndex,
                    end = startIndex + ip.length,
                )
            }
        }
    }

}
