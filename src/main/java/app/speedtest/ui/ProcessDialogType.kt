/*
 * Selects which dialog, if any, the speed test process shows.
 */
package app.speedtest.ui

internal enum class ProcessDialogType {
    NOTHING,
    TEST,
    METERED_NETWORK_WARNING,
}
