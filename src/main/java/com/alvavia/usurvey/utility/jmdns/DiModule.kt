/*
 * A Kodein module that binds RxBonjour as a provider, so each lookup builds a fresh instance using
 * the custom JmDNS driver and an Android platform whose Context comes from the container.
 */
package com.alvavia.usurvey.utility.jmdns

import android.content.Context
import de.mannodermaus.rxbonjour.RxBonjour
import de.mannodermaus.rxbonjour.platforms.android.AndroidPlatform
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val utilityJmdnsModule = DI.Module("utility.jmdns") {

    bind<RxBonjour>() with provider {
        RxBonjour.Builder()
            .driver(CustomJmDNSDiscoveryDriver.create())
            .platform(AndroidPlatform.create(instance<Context>()))
            .create()
    }

}
