/*
 * Enumerates the tags a discovery result can carry; no behavior is attached.
 */
package com.alvavia.usurvey.ui.discovery

enum class DiscoveryResultTag {
    ME,
    AP,
    GATEWAY,
    FACTORY,
    RECOVERY,
    SPEEDTEST_TCP,
    SPEEDTEST_HTTP
}
