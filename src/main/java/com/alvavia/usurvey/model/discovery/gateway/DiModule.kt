/*
 * Registers GatewayDiscovery with Kodein as a provider, so each lookup builds a new
 * GatewayDiscoveryImpl around an injected NetworkConnectionManager.
 */
package com.alvavia.usurvey.model.discovery.gateway

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val modelDiscoveryGatewayModule = DI.Module("model.discovery.gateway") {
    bind<GatewayDiscovery>() with provider {
        GatewayDiscoveryImpl(instance())
    }
}
