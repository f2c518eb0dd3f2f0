/*
 * Keeps only results whose data holds an actual device for the self-discovery chain.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.myself.MyselfDiscovery
import io.reactivex.functions.Predicate

internal object MyselfDeviceFilter : Predicate<DataResult<MyselfDiscovery.Device>> {

    /**
     * The type check is false for null data, so empty results are dropped here.
     */
    override fun test(it: DataResult<MyselfDiscovery.Device>): Boolean = it.data is MyselfDiscovery.Device

}
