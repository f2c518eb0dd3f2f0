/*
 * Lets a type supply only a color and a drawable resource id, which its default Compose hands to
 * BadgeIcon.
 */
package label

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Icon badge content, composed as a [BadgeIcon].
 */
interface IconBadgeable : Content {
    @Composable
    fun color(): Color

    @DrawableRes
    fun iconResId(): Int

    @Composable
    override fun Compose() {
        BadgeIcon(
            color = color(),
            iconRes = iconResId(),
        )
    }
}
