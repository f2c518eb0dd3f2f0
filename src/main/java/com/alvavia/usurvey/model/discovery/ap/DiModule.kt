/*
 * Binds ApDiscovery as a factory, so each Params request builds a new ApDiscoveryImpl with an
 * injected survey manager.
 */
package com.alvavia.usurvey.model.discovery.ap

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance

val modelDiscoveryApModule = DI.Module("model.discovery.ap") {

    bind<ApDiscovery>() with factory { params: ApDiscovery.Params -> ApDiscoveryImpl(params, instance()) }
}
