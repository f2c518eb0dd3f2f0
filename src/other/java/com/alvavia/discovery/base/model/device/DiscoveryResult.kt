/*
 * One discovery observation: an identification, a connection and extras; matching is delegated to
 * the identification.
 */
package com.alvavia.discovery.base.model.device

class DiscoveryResult(
        val identification: DeviceIdentification,
        val connection: Connection,
        val extras: List<ExtraValue>
) {
    fun matches(identification: DeviceIdentification): Boolean {
        return this.identification.matches(identification)
    }
}
