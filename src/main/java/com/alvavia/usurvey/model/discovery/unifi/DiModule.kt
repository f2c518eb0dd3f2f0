/*
 * Registers UniFi discovery for injection as a weak-reference singleton, recreated after garbage
 * collection once no holder remains.
 */
package com.alvavia.usurvey.model.discovery.unifi

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelDiscoveryUnifiModule = DI.Module("model.discovery.unifi") {

    bind<UnifiDiscovery>() with singleton(ref = weakReference) { UnifiDiscoveryImpl(instance(), instance()) }
}
