/*
 * Groups a chart's axis colors with brushes, where line color and fill depend on the series drawn.
 */
package ui.signal.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class ChartColors(
    val axisLine: Color,
    val axisText: Color,
    val lineColor: (PointSeries, Float) -> Color,
    val fillBrush: (PointSeries) -> Brush,
    val outageBrush: Brush,
)
