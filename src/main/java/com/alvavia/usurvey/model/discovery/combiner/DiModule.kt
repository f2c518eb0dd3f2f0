/*
 * Registers a Kodein module that supplies DiscoverySourceCombiner instances built from an ssid the
 * caller passes in.
 */
package com.alvavia.usurvey.model.discovery.combiner

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance

val modelDiscoveryCombinerModule = DI.Module(name = "model.discovery.combiner") {
    // Uses a factory, so each lookup with an ssid builds a new DiscoverySourceCombinerImpl; the
    // container resolves its last two arguments.
    bind<DiscoverySourceCombiner>() with factory { ssid: String ->
        DiscoverySourceCombinerImpl(
                ssid,
                1 * 1000L,
                10 * 1000L,
                instance(),
                instance()
        )
    }
}
