/*
 * Shows a drawable resource through Icon at a fixed 20dp size, passing the given color along;
 * iconRes must name a drawable resource.
 */
package label

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import image.Icon
import model.ImageSource

@Composable
fun BadgeIcon(
    color: Color,
    @DrawableRes iconRes: Int,
) {
    Icon(
        icon = ImageSource.Drawable(iconRes),
        modifier = Modifier.Companion.size(20.dp),
        color = color,
    )
}
