/*
 * Kinds of speed-related measurement that a displayed value can belong to.
 */
package app.speedtest.ui

internal enum class SpeedMetric {
    LATENCY,
    DOWN,
    UP,
}
