/*
 * Ping pacing choice: DEFAULT pings every second, FAST every 300 ms.
 */
package com.alvavia.usurvey.model.network.latency

enum class LatencyCheckMode {
    DEFAULT,
    FAST,
}
