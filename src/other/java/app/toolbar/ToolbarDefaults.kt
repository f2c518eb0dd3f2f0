/*
 * Shared toolbar heights, side padding and background color.
 */
package app.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ToolbarDefaults {

    val toolbarHeight: Dp = 56.dp
    val largeHeight: Dp = 64.dp

    private val smallPadding: Dp = 4.dp

    /**
     * Builds horizontal padding only, with top and bottom left at zero; each side defaults to 4
     * dp.
     */
    fun paddingValues(
        start: Dp = smallPadding,
        end: Dp = smallPadding,
    ): PaddingValues {
        return PaddingValues(
            start = start,
            end = end,
        )
    }

    /**
     * The getter is composable, so this value can only be read during composition.
     */
    val defaultBackground: Color
        @Composable get() {
            return Color.Companion.d()
        }
}
