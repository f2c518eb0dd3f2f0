/*
 * Registers the network layer's implementations in a Kodein DI module named "model.network". Most
 * services are weakly held singletons, shared while any consumer keeps them alive. Pinger and
 * IPingManager get new objects per request. Constructor arguments come from instance() calls,
 * resolved from the container that imports this module.
 */
package com.alvavia.usurvey.model.network

import android.os.Build
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManagerImpl
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManagerPreApi23Impl
import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyService
import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyServiceImpl
import com.alvavia.usurvey.model.network.dns.DnsResolver
import com.alvavia.usurvey.model.network.dns.DnsResolverImpl
import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.model.network.latency.HostnameLatencyServiceImpl
import com.alvavia.usurvey.model.network.latency.icmp.IcmpPinger
import com.alvavia.usurvey.model.network.latency.icmp.IcmpPingerImpl
import com.alvavia.usurvey.model.network.neighbours.NetworkNeighbours
import com.alvavia.usurvey.model.network.neighbours.NetworkNeighboursImpl
import com.alvavia.usurvey.model.network.ping.IPingManager
import com.alvavia.usurvey.model.network.ping.PingManager
import com.alvavia.usurvey.model.network.ping.PingManagerParams
import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import com.alvavia.usurvey.model.network.ping.pinger.PingerImpl
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.network.topology.NetworkTopologyOperator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelNetworkModule = DI.Module("model.network") {

    // With weakReference the container holds no strong reference, so once the instance is garbage
    // collected the next retrieval builds a new one and any state it held is lost.
    bind<NetworkNeighbours>() with singleton(ref = weakReference) {
        NetworkNeighboursImpl()
    }

    bind<NetworkConnectionManager>() with singleton(ref = weakReference) {
        // The branch runs each time a new instance is built and depends on the device's SDK level.
        // API 23 (M) and above get NetworkConnectionManagerImpl, while older devices get the
        // pre-23 variant, which also needs a wifi connection instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkConnectionManagerImpl(
                connectivityManager = instance(),
                androidSystemReceiverFactory = instance()
            )
        } else {
            NetworkConnectionManagerPreApi23Impl(
                connectivityManager = instance(),
                wifiConnection = instance(),
                androidSystemReceiverFactory = instance()
            )
        }
    }

    // All seven dependencies must be bound in the enclosing container, or resolving the operator
    // fails when it is first requested.
    bind<NetworkTopology.Operator>() with singleton(ref = weakReference) {
        NetworkTopologyOperator(
            networkConnectionManager = instance(),
            wifiConnection = instance(),
            unifiControllerApi = instance(),
            discovery = instance(),
            publicIpService = instance(),
            androidDeviceInfo = instance(),
            deviceStatistics = instance()
        )
    }

    bind<IcmpPinger>() with singleton(ref = weakReference) { IcmpPingerImpl() }

    bind<HostnameLatencyService>() with singleton(ref = weakReference) {
        HostnameLatencyServiceImpl(pinger = instance())
    }

    bind<DnsResolver>() with singleton(ref = weakReference) { DnsResolverImpl() }

    bind<DnsResolveLatencyService>() with singleton(ref = weakReference) {
        DnsResolveLatencyServiceImpl(dnsResolver = instance())
    }

    // provider builds a new PingerImpl on every retrieval, so callers never share one.
    bind<Pinger>() with provider { PingerImpl() }

    // factory receives PingManagerParams at retrieval time and returns a new PingManager for each
    // call, with nothing cached.
    bind<IPingManager>() with factory { params: PingManagerParams -> PingManager(params) }
}
