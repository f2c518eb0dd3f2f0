/*
 * Keeps only gateway scan results whose data is a device; results with null data fail the is-check
 * and are dropped.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.gateway.GatewayDiscovery

import io.reactivex.functions.Predicate

internal object GatewayDeviceFilter : Predicate<DataResult<GatewayDiscovery.Device>> {
    override fun test(it: DataResult<GatewayDiscovery.Device>): Boolean {
        return it.data is GatewayDiscovery.Device
    }
}
