package app.speedtest.ui

import speedtestview.SpeedChartModel
import transfer.TransferDirection

internal data class AnimatedChartModel(
    /**
     * Should chart be visible?
     */
    val visible: Boolean,
    /**
     * Data used by chart to represent speed on time.
     */
    val model: SpeedChartModel,
) {
    companion object {
        /**
         * Hidden chart for the download direction with two zero points, so the chart has data to
         * draw before any sample arrives.
         */
        fun createDefault(): AnimatedChartModel {
            return AnimatedChartModel(
                visible = false,
                model = SpeedChartModel(TransferDirection.DOWN, floatArrayOf(0f, 0f)),
            )
        }
    }
}
