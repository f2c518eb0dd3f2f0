/*
 * Wraps each subnet scan status, unchanged, in an onNewScanStatus action so it can flow through
 * the presenter's action stream.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.SubnetScanStatus
import io.reactivex.functions.Function

internal object DiscoveryListPresenterScanStatusTransformer1_1 :
    Function<SubnetScanStatus, DiscoveryListPresenter.Actions.onNewScanStatus> {

    override fun apply(it: SubnetScanStatus): DiscoveryListPresenter.Actions.onNewScanStatus {
        return DiscoveryListPresenter.Actions.onNewScanStatus(it)
    }
}
