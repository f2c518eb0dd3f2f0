/*
 * Reads addressScanRunning from a subnet scan status, returning true only while an address scan is
 * in progress.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import io.reactivex.functions.Function

internal object ReleaseRefreshScanRunningPredicate : Function<DiscoveryManager.SubnetScanStatus, Boolean> {

    override fun apply(status: DiscoveryManager.SubnetScanStatus) = status.addressScanRunning

}
