/*
 * Registers the Kodein binding that builds MyselfDiscoveryImpl from three injected dependencies
 * whenever MyselfDiscovery is requested.
 */
package com.alvavia.usurvey.model.discovery.myself

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val modelDiscoveryMyselfModule = DI.Module("model.discovery.myself") {

    // A provider, not a singleton, so each lookup constructs a new instance with its own refresh
    // stream.
    bind<MyselfDiscovery>() with provider {
        MyselfDiscoveryImpl(
                networkConnectionManager = instance(),
                androidDeviceInfo = instance(),
                vendorManager = instance()
        )
    }
}
