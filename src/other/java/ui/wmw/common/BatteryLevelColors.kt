/*
 * Maps a charge fraction to the theme's success, warning or danger main color using two fixed
 * thresholds.
 */
package ui.wmw.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

object BatteryLevelColors {
    /** Fill color for a charge level between 0 and 1. */
    @Composable
    fun levelColor(level: Float): Color {
        // Checks run top-down, so 0.2 gives warning, and anything below 0.15, negatives included,
        // gives danger.
        return when {
            level >= 0.3f -> AppTheme.colors.palette.success.main
            level >= 0.15f -> AppTheme.colors.palette.warning.main
            else -> AppTheme.colors.palette.danger.main
        }
    }
}
