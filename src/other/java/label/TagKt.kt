/*
 * Renders text as a pill-shaped chip whose background and text colors come from the AppTheme
 * surface palette, set in small body typography.
 */
package label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import labeltext.asAnnotatedString
import model.Label
import theme.AppTheme

@Composable
fun Tag(
    text: Label
) {
    // Background comes before padding, so the 8dp horizontal inset is filled as well; no vertical
    // padding is added.
    val modifier = Modifier.Companion
        .background(
            color = AppTheme.colors.palette.surface.background,
            shape = RoundedCornerShape(16.dp),
        )
        .padding(
            horizontal = 8.dp
        )

    Text(
        text = text.asAnnotatedString(),
        modifier = modifier,

        color = AppTheme.colors.palette.surface.text,

        style = AppTheme.typography.body.small,
    )
}
