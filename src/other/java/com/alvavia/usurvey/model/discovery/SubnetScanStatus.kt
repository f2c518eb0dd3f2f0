/*
 * Holds a subnet scan's network name, running flag and progress value.
 */
package com.alvavia.usurvey.model.discovery

data class SubnetScanStatus(
        val ssid: String?,
        val addressScanRunning: Boolean,
        val addressScanProgress: Int
) {
    /**
     * True only when stopped with progress above 99, e.g. 100 and not running.
     */
    val addressScanFinished: Boolean = !addressScanRunning && addressScanProgress > 99
}
