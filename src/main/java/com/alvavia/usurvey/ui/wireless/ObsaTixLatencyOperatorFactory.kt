package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyService
import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperatorImpl
import org.kodein.di.DirectDIAware
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Used as a Kodein no-arg provider body; each call resolves all five dependencies afresh and
 * builds a new operator.
 */
internal object ObsaTixLatencyOperatorFactory : (NoArgBindingDI<Any>) -> ObsaTixLatencyOperatorImpl {

    override fun invoke(ignore: NoArgBindingDI<Any>): ObsaTixLatencyOperatorImpl {
        // The binding receiver is cast to DirectDIAware to reach directDI; a receiver without it
        // fails here with ClassCastException.
        val aware = ignore as DirectDIAware

        // A missing binding fails the whole construction.
        val hostLatencyService = aware.directDI.instance<HostnameLatencyService>()

        val dnsResolveLatencyService = aware.directDI.instance<DnsResolveLatencyService>()

        val analytics = aware.directDI.instance<Analytics>()

        val networkConnectionManager = aware.directDI.instance<NetworkConnectionManager>()

        val networkTopologyOperator = aware.directDI.instance<NetworkTopology.Operator>()

        // Named arguments keep the wiring correct even if constructor parameter order changes.
        return ObsaTixLatencyOperatorImpl(
            hostnameLatencyService = hostLatencyService,
            dnsResolveLatencyService = dnsResolveLatencyService,
            networkConnectionManager = networkConnectionManager,
            analytics = analytics,
            networkTopologyOperator = networkTopologyOperator
        )
    }

}
