/*
 * Registers the Kodein bindings for controller access: a factory for each client kind, and one
 * manager that combines both factories with network connection state and analytics.
 */
package com.alvavia.usurvey.model.unifi

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.unifi.legacy.LegacyUnifiControllerApi
import com.alvavia.usurvey.model.unifi.legacy.LegacyUnifiControllerApiImpl

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelUnifiModule = DI.Module("model.unifi") {

    // A provider binding builds a new factory object on every lookup.
    bind<UnifiControllerApi.Factory>() with provider { UnifiControllerApiImpl.Factory() }

    // With a weak reference, one manager is shared only while something holds it; once it is
    // collected, the next lookup builds a new one.
    bind<UnifiControllerApi.Manager>() with singleton(ref = weakReference) {
        UnifiControllerApiManagerImpl(
                instance<NetworkConnectionManager>(),
                instance<UnifiControllerApi.Factory>(),
                instance<LegacyUnifiControllerApi.Factory>(),
                instance<Analytics>()
        )
    }

    bind<LegacyUnifiControllerApi.Factory>() with provider { LegacyUnifiControllerApiImpl.Factory() }

}
