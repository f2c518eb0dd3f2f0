/*
 * Returns its input unchanged; its only effect is widening the element type of an onNewScanStatus
 * stream to Action.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.functions.Function
import org.telnebex.state.model.Action

internal object DiscoveryListPresenterScanStatusTransformer1_2 :
    Function<DiscoveryListPresenter.Actions.onNewScanStatus, Action> {

    override fun apply(it: DiscoveryListPresenter.Actions.onNewScanStatus): Action {
        return it
    }
}
