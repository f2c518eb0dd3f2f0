/*
 * Holds one ping target with its timeout, TTL and packet size, falling back to the companion
 * defaults.
 */
package com.alvavia.usurvey.model.network.ping.pinger

data class PingRequest(
        val host: String,
        val timeoutMs: Long = DEFAULT_TIMEOUT_MS,
        val ttl: Int = DEFAULT_TTL,
        val packetSize: Int = DEFAULT_PACKET_SIZE
) {
    companion object {
        /**
         * Setters are private, so outside code only reads these.
         */
        var DEFAULT_TIMEOUT_MS: Long = 5000
            private set
        var DEFAULT_TTL: Int = 225
            private set
        var DEFAULT_PACKET_SIZE: Int = 32
            private set
    }
}
