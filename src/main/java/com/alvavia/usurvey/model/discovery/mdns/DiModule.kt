/*
 * Wires mDNS discovery into the Kodein container: a tagged RxBonjour, built on the JmDNS all-types
 * driver and the Android platform, feeds one MDnsImpl shared by every MDns lookup.
 */
package com.alvavia.usurvey.model.discovery.mdns

import android.content.Context
import com.alvavia.usurvey.model.discovery.mdns.jmdns.JmDNSAllTypesDiscoveryDriver
import de.mannodermaus.rxbonjour.RxBonjour
import de.mannodermaus.rxbonjour.platforms.android.AndroidPlatform
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val modelDiscoveryMDnsModule = DI.Module(name = "model.discovery.mdns") {

    // A provider builds a fresh RxBonjour on each lookup, but the MDns singleton below asks for
    // one only once.
    bind<RxBonjour>(tag = "jmdnsDiscovery") with provider {
        RxBonjour.Builder()
                .driver(JmDNSAllTypesDiscoveryDriver.create())
                .platform(AndroidPlatform.create(instance<Context>()))
                .create()
    }

    bind<MDns>() with singleton { MDnsImpl(instance(tag = "jmdnsDiscovery")) }

}
