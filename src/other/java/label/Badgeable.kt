/*
 * Lets a type supply a color, a text and an optional small flag, which the default Compose passes
 * straight into Badge.
 */
package label

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import model.Label

/**
 * Badge content, composed as a [Badge].
 */
interface Badgeable : Content {
    @Composable
    fun color(): Color
    fun text(): Label
    fun isSmall(): Boolean = false

    @Composable
    override fun Compose() {
        Badge(
            color = color(),
            isSmall = isSmall(),
            text = text(),
        )
    }
}
