/*
 * Registers a DI module that builds a new MikrotikDiscoveryImpl from the injected context each
 * time a MikrotikDiscovery is requested.
 */
@file:JvmName("DiModuleKt")

package com.alvavia.usurvey.model.discovery.mikrotik

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val modelDiscoveryMikrotikModule = DI.Module("model.discovery.mikrotik") {

    bind<MikrotikDiscovery>() with provider {
        MikrotikDiscoveryImpl(context = instance())
    }

}
