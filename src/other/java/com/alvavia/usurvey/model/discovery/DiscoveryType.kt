/*
 * Tags the source that reported a device, as collected in DiscoveryResult.discoveredBy.
 */
package com.alvavia.usurvey.model.discovery

enum class DiscoveryType {
    UBNT, SUBNET, UPNP
}
