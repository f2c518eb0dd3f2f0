/*
 * Maps scan status to the scanning header, which is visible only while an address scan runs and
 * shows the scan progress as both text and a number.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.functions.Function

class SubnetScanInfoModelMapper(
    private val scanningMessageFormat: String
) : Function<DiscoveryManager.SubnetScanStatus, DiscoveryListFragmentModel.SubnetScanInfoModel> {

    override fun apply(it: DiscoveryManager.SubnetScanStatus): DiscoveryListFragmentModel.SubnetScanInfoModel {
        return DiscoveryListFragmentModel.SubnetScanInfoModel(
            headerVisibility = when (it.addressScanRunning) {
                true -> Visibility.VISIBLE
                // GONE rather than INVISIBLE, so the hidden header takes no layout space.
                false -> Visibility.GONE
            },
            scanningMessage = String.format(scanningMessageFormat, it.addressScanProgress),
            scanningProgress = it.addressScanProgress
        )
    }

}
