/*
 * Unwraps the device from a gateway scan result.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery

import io.reactivex.functions.Function

internal object GatewayDeviceMapper : Function<DataResult<GatewayDiscovery.Device>, GatewayDiscovery.Device> {
    /**
     * Returns null for results without data, which RxJava's map rejects, so GatewayDeviceFilter
     * must run first.
     */
    override fun apply(it: DataResult<GatewayDiscovery.Device>): GatewayDiscovery.Device? = it.data
}
