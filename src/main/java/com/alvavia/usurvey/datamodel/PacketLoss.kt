/*
 * Buckets a packet-loss percentage into the first level whose threshold is above it, so 0 gives
 * Excelent, 1 to 9 Good, and 10 or more Bad.
 */
package com.alvavia.usurvey.datamodel

enum class PacketLoss(val maxTresholdPercent: Int) {
    Excelent(1),
    Good(10),
    Bad(Integer.MAX_VALUE);

    companion object {
        fun fromPacketLossPercentage(packetLoss: Int): PacketLoss {
            for (probe in PacketLoss.values()) {
                if (packetLoss < probe.maxTresholdPercent) {
                    return probe
                }
            }
            // Reached only for Integer.MAX_VALUE, since no threshold is above it.
            return Bad
        }
    }
}
