package app.speedtest.ui

import text.Label

internal data class AnimatedSpeedValueModel(
    /**
     * Should view displaying speed measurement be visible?
     */
    val visible: Boolean,
    /**
     * Type of speed-related measurement.
     */
    val step: SpeedMetric,
    /**
     * Measurement value that should be shown on screen.
     */
    val value: Label,
    /**
     * Unit of current measurement.
     */
    val unit: Label,
) {
    companion object {
        /**
         * Hidden placeholder that starts at latency with empty value and unit labels until a
         * measurement arrives.
         */
        fun createDefault(): AnimatedSpeedValueModel {
            return AnimatedSpeedValueModel(
                visible = false,
                step = SpeedMetric.LATENCY,
                value = Label.Text(""),
                unit = Label.Text(""),
            )
        }
    }
}
