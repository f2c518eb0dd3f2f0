/*
 * Reads addressScanRunning from a subnet scan status, giving true only while an address scan runs.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import io.reactivex.functions.Function

internal object KeepScreenOnScanRunningPredicate : Function<DiscoveryManager.SubnetScanStatus, Boolean> {

    override fun apply(status: DiscoveryManager.SubnetScanStatus) = status.addressScanRunning

}
