package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.dns.DnsResolveLatencyService
import com.alvavia.usurvey.model.network.latency.HostnameLatencyService
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperatorImpl
import org.kodein.di.DirectDIAware
import org.kodein.di.bindings.NoArgSimpleBindingDI
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Used as a Kodein no-arg provider body; each call resolves all five dependencies afresh and
 * builds a new operator.
 */
internal object ObsaTixLatencyOperatorFactory : (NoArgSimpleBindingDI<Any>) -> ObsaTixLatencyOperatorImpl {

    /**
     * The casts to TypeToken<T> are unchecked because superType yields a Type, not a typed token.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(ignore: NoArgSimpleBindingDI<Any>): ObsaTixLatencyOperatorImpl {
        // The binding receiver is cast to DirectDIAware to reach directDI; a receiver without it
        // fails here with ClassCastException.
        val aware = ignore as DirectDIAware

        // A null tag selects the untagged binding; a missing binding fails the whole construction.
        val hostLatencyService = aware.directDI.Instance(
            typeToken(HostnameLatencyServiceTypeReference().superType) as TypeToken<HostnameLatencyService>,
            null
        ) as HostnameLatencyService

        val dnsResolveLatencyService = aware.directDI.Instance(
            typeToken(DnsResolveLatencyServiceTypeReference().superType) as TypeToken<DnsResolveLatencyService>,
            null
        ) as DnsResolveLatencyService

        val analytics = aware.directDI.Instance(
            typeToken(AnalyticsTypeReference().superType) as TypeToken<Analytics>,
            null
        ) as Analytics

        val networkConnectionManager = aware.directDI.Instance(
            typeToken(NetworkConnectionManagerTypeReference().superType) as TypeToken<NetworkConnectionManager>,
            null
        ) as NetworkConnectionManager

        val networkTopologyOperator = aware.directDI.Instance(
            typeToken(NetworkTopologyOperatorTypeReference().superType) as TypeToken<NetworkTopology.Operator>,
            null
        ) as NetworkTopology.Operator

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
