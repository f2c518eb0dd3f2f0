/*
 * Returns the addressScanFinished flag of a subnet scan status, so only finished scans map to
 * true.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryManager

import io.reactivex.functions.Function

internal object SubnetScanFinishedPredicate : Function<DiscoveryManager.SubnetScanStatus, Boolean> {

    override fun apply(it: DiscoveryManager.SubnetScanStatus): Boolean = it.addressScanFinished

}
