/*
 * Pulls the device out of a result wrapper for the map step of the self-discovery chain.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery
import io.reactivex.functions.Function

internal object MyselfDeviceExtractor : Function<DataResult<MyselfDiscovery.Device>, MyselfDiscovery.Device> {

    /**
     * The value can be null, which a map step rejects, so MyselfDeviceFilter must run first.
     */
    override fun apply(it: DataResult<MyselfDiscovery.Device>): MyselfDiscovery.Device? = it.data

}
