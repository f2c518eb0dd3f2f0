/*
 * Plugs an all-types JmDNS discovery engine into the RxBonjour driver interface: every discovery
 * request gets a fresh engine whatever type is asked for, and any broadcast request throws.
 */
package com.alvavia.usurvey.model.discovery.mdns.jmdns

import de.mannodermaus.rxbonjour.BroadcastEngine
import de.mannodermaus.rxbonjour.DiscoveryEngine
import de.mannodermaus.rxbonjour.Driver

class JmDNSAllTypesDiscoveryDriver : Driver {

    override val name: String = "jmdns"

    override fun createDiscovery(type: String): DiscoveryEngine {
        // The requested type is ignored.
        return JmDnsDiscoveryAllTypesEngine()
    }

    override fun createBroadcast(): BroadcastEngine {
        throw IllegalStateException("Brodcast engine not supported by USurvey JmDNS driver")
    }

    companion object {
        @JvmStatic
        fun create(): Driver {
            return JmDNSAllTypesDiscoveryDriver()
        }
    }
}
