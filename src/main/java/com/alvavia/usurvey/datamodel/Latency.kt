/*
 * Buckets a latency into the first level whose threshold is above it, so 75 gives Good, and 200 or
 * more gives Bad.
 */
package com.alvavia.usurvey.datamodel

enum class Latency(val maxTreshold: Int) {
    Excelent(50),
    Good(100),
    NotBad(200),
    Bad(Integer.MAX_VALUE);

    companion object {
        fun fromLatency(latency: Int): Latency {
            for (probe in Latency.values()) {
                if (latency < probe.maxTreshold) {
                    return probe
                }
            }
            return Bad
        }
    }
}
