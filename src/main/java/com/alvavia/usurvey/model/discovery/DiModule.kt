/*
 * Kodein module for network discovery: it pulls in the bindings of each per-protocol submodule
 * (combiner, netbios, mDNS, SNMP, UPnP and the rest) and adds the one DiscoveryManager binding
 * that ties them together. The manager gets the network connection and UI state managers from the
 * container, and also the container itself, so it can look up the submodule bindings when it needs
 * them.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.ap.modelDiscoveryApModule
import com.alvavia.usurvey.model.discovery.combiner.modelDiscoveryCombinerModule
import com.alvavia.usurvey.model.discovery.gateway.modelDiscoveryGatewayModule
import com.alvavia.usurvey.model.discovery.mdns.modelDiscoveryMDnsModule
import com.alvavia.usurvey.model.discovery.mikrotik.modelDiscoveryMikrotikModule
import com.alvavia.usurvey.model.discovery.myself.modelDiscoveryMyselfModule
import com.alvavia.usurvey.model.discovery.netbios.modelDiscoveryNetbiosModule
import com.alvavia.usurvey.model.discovery.result.modelDiscoveryResultModule
import com.alvavia.usurvey.model.discovery.snmp.modelDiscoverySnmpModule
import com.alvavia.usurvey.model.discovery.speedtest.modelDiscoverySpeedtestModule
import com.alvavia.usurvey.model.discovery.subnet.modelDiscoverySubnetModule
import com.alvavia.usurvey.model.discovery.ubnt.modelDiscoveryUbntModule
import com.alvavia.usurvey.model.discovery.unifi.modelDiscoveryUnifiModule
import com.alvavia.usurvey.model.discovery.upnp.modelDiscoveryUpnpModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val modelDiscoveryModule = DI.Module("model.discovery") {

    import(modelDiscoveryCombinerModule)
    import(modelDiscoveryNetbiosModule)
    import(modelDiscoveryMDnsModule)
    import(modelDiscoverySnmpModule)
    import(modelDiscoveryUbntModule)
    import(modelDiscoveryMikrotikModule)
    import(modelDiscoverySubnetModule)
    import(modelDiscoveryMyselfModule)
    import(modelDiscoveryGatewayModule)
    import(modelDiscoveryApModule)
    import(modelDiscoveryUpnpModule)
    import(modelDiscoveryResultModule)
    import(modelDiscoveryUnifiModule)
    import(modelDiscoverySpeedtestModule)

    // singleton builds the manager on first retrieval and then hands that same instance to every
    // later caller of this container.
    bind<DiscoveryManager>() with singleton {
        // di is the container this module is loaded into, so anything the imports above bind can
        // be reached through it.
        DiscoveryManagerImpl(
            networkConnectionManager = instance(),
            appUIStateManager = instance(),
            kodein = di
        )
    }
}
