/*
 * Carries the outcome of an SNMP query for one host, with a nullable text field for each reported
 * value.
 */
package com.alvavia.usurvey.model.discovery.subnet.snmp

data class SnmpScanResult(
        val success: Boolean,
        val name: String?,
        val description: String?,
        val uptime: String?,
        val contact: String?,
        val location: String?,
        val services: String?
) {
    companion object {
        /**
         * Getter builds a new unsuccessful instance with all fields null on each access.
         */
        val FAILED: SnmpScanResult
            get() = SnmpScanResult(false, null, null, null, null, null, null)
    }
}
