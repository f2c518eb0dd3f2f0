/*
 * Snapshot of a subnet scan's progress, address range and found-device count.
 */
package com.alvavia.usurvey.model.discovery.subnet

data class SubnetScannerStatus(
        val running: Boolean,
        val progress: Int,
        val ipToPingNext: String,
        val addressPoolSize: Long,
        val subnetIP: String,
        val broadcastIP: String,
        val foundDevicesCount: Int
) {
    /**
     * Set once at construction and left out of equals and copy.
     */
    val finished = !running
}
