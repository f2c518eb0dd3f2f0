/*
 * An RxBonjour driver named "jmdns" that builds a new JmDNS discovery engine for each requested
 * service type and a new broadcast engine on each call. The static create lets Java callers obtain
 * one.
 */
package com.alvavia.usurvey.utility.jmdns

import de.mannodermaus.rxbonjour.BroadcastEngine
import de.mannodermaus.rxbonjour.DiscoveryEngine
import de.mannodermaus.rxbonjour.Driver
import kotlin.jvm.JvmStatic

class CustomJmDNSDiscoveryDriver : Driver {

    companion object {

        @JvmStatic
        fun create(): Driver = CustomJmDNSDiscoveryDriver()

    }

    override val name: String = "jmdns"

    override fun createDiscovery(type: String): DiscoveryEngine {
        return JmDNSDiscoveryEngine(type)
    }

    override fun createBroadcast(): BroadcastEngine {
        return CustomJmDNSBroadcastEngine()
    }

}
