/*
 * Draws a short bold label inside a thin rounded outline, using one color for both outline and
 * text; the small variant changes only the letter case.
 */
package label

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fonts.AppFonts
import labeltext.asString
import model.Label
import java.util.Locale

/**
 * @param isSmall if true, the text is shown in upper case
 */
@Composable
fun Badge(
    color: Color,
    isSmall: Boolean = false,
    text: Label,
) {
    // Border is applied before padding, so the 4dp by 2dp inset sits inside the outline rather
    // than around it.
    val modifier = Modifier.Companion
        .border(
            width = 1.dp,
            color = color,
            shape = RoundedCornerShape(4.dp),
        )
        .padding(
            horizontal = 4.dp,
            vertical = 2.dp,
        )

    val badgeText = if (isSmall) {
        // Locale.ROOT makes the upper-casing ignore the device language's special case rules.
        text.asString().uppercase(Locale.ROOT)
    } else {
        text.asString()
    }

    Text(
        text = badgeText,
        modifier = modifier,
        color = color,
        style = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 11.sp,
            fontFamily = AppFonts.family(),
            lineHeight = 12.sp,
            letterSpacing = 0.sp,
        )
    )
}
