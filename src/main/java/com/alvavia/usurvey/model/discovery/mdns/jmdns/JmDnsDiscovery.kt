/*
 * Holds a single constant tag string for the JmDNS discovery code.
 */
package com.alvavia.usurvey.model.discovery.mdns.jmdns

object JmDnsDiscovery {

    const val DI_TAG = "jmdnsDiscovery"

}
