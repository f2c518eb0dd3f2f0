/*
 * Reduces scan status to a progress percentage.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import io.reactivex.functions.Function

object SubnetScanProgressMapper : Function<DiscoveryManager.SubnetScanStatus, Int> {

    override fun apply(t: DiscoveryManager.SubnetScanStatus): Int =
        if (!t.addressScanFinished && t.addressScanRunning) {
            t.addressScanProgress
        } else 100

}
