/*
 * Supplies an RxBonjour Driver that can discover services but cannot broadcast them.
 */
package com.alvavia.usurvey.model.discovery.mdns.jmdns

import de.mannodermaus.rxbonjour.BroadcastEngine
import de.mannodermaus.rxbonjour.DiscoveryEngine
import de.mannodermaus.rxbonjour.Driver

class USurveyJmDNSDriver : Driver {
    override val name: String = "jmdns"

    /**
     * The requested type is ignored, and each call returns a new engine.
     */
    override fun createDiscovery(type: String): DiscoveryEngine = USurveyBonjourDiscoveryAllTypesEngine()

    /**
     * Asking for a broadcast engine always throws instead of returning one.
     */
    override fun createBroadcast(): BroadcastEngine = throw IllegalStateException("Brodcast engine not supported by USurvey JmDNS driver")

    companion object {
        @JvmStatic
        fun create(): Driver = USurveyJmDNSDriver()
    }
}
