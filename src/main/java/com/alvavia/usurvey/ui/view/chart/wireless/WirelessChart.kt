/*
 * Describes what a wireless chart shows: either hidden, or a chart type plus line segments, each
 * made of float pairs.
 */
package com.alvavia.usurvey.ui.view.chart.wireless

object WirelessChart {

    enum class Type {
        WIFI_EXPERIENCE,
        WIFI_SIGNAL,
        CELLULAR_SIGNAL
    }

    sealed class Model {

        object Hidden : Model()

        data class Available(
            val type: Type,
            val lineSegments: List<LineSegment>
        ) : Model()
    }

    data class LineSegment(val values: List<Pair<Float, Float>>)
}
