/*
 * Stores one resolved service, with lastSeen in epoch milliseconds.
 */
package com.alvavia.usurvey.model.discovery.mdns

data class UpnpService(
        val name: String,
        val type: String,
        val ipAddress: String,
        val port: Int,
        val lastSeen: Long
)
