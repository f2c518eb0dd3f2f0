/*
 * Builds an ObsaTixLatencyOperatorImpl by pulling five dependencies from the binding's direct DI
 * container and passing them to its constructor by name. The object itself is the provider
 * function, so it keeps no state between calls. Each invoke builds a new operator; how often
 * invoke runs depends on how the binding is registered.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyService
import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperatorImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * As a function object, it can be handed straight to Kodein wherever a no-arg binding lambda is
 * expected.
 */
internal object ObsaTixLatencyOperatorFactory : (NoArgBindingDI<Any>) -> ObsaTixLatencyOperatorImpl {

    override fun invoke(binding: NoArgBindingDI<Any>): ObsaTixLatencyOperatorImpl {
        // A missing binding fails the whole construction.
        val hostLatencyService = binding.directDI.instance<HostnameLatencyService>()

        val dnsResolveLatencyService = binding.directDI.instance<DnsResolveLatencyService>()

        val analytics = binding.directDI.instance<Analytics>()

        val networkConnectionManager = binding.directDI.instance<NetworkConnectionManager>()

        val networkTopologyOperator = binding.directDI.instance<NetworkTopology.Operator>()

        // Named arguments tie each dependency to its parameter, whatever order the lookups above
        // run in.
        return ObsaTixLatencyOperatorImpl(
            hostnameLatencyService = hostLatencyService,
            dnsResolveLatencyService = dnsResolveLatencyService,
            networkConnectionManager = networkConnectionManager,
            analytics = analytics,
            networkTopologyOperator = networkTopologyOperator
        )
    }

}
