/*
 * Kodein module that binds SupportManager to one lazily created SupportManagerImpl, whose four
 * dependencies are resolved by type from the container.
 */
package com.alvavia.usurvey.model.support

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val supportModule = DI.Module("support") {

    bind<SupportManager>() with singleton {
        SupportManagerImpl(
                sessionManager = instance(),
                settingsManager = instance(),
                appContext = instance(),
                connectivityManager = instance()
        )
    }

}
