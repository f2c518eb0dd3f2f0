/*
 * Bundles a chart's y-axis: value range, label values, value formatter and longest label text.
 */
package ui.signal.components

import formatter.ValueFormatter

data class ChartYAxis(
    val axis: Axis,
    val range: ClosedFloatingPointRange<Float>,
    val labels: List<Float>,
    val valueFormatter: ValueFormatter,
    val longestLabel: String,
)
