package app.speedtest

/**
 * Domain model for speedtest settings.
 */
data class SpeedtestSettings(
    val uispReportingEnabled: Boolean,
    val advancedTestEnabled: Boolean
)
