/*
 * Maps every restart-discovery request to a new OnClearError action; the event's contents are
 * never read, so all requests produce the same kind of action.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.functions.Function

internal object DiscoveryListPresenterClearErrorOnRestartTransfomer1_1 :
    Function<RestartDiscoveryRequestedEvent, DiscoveryListPresenter.Actions.OnClearError> {

    override fun apply(it: RestartDiscoveryRequestedEvent): DiscoveryListPresenter.Actions.OnClearError {
        return DiscoveryListPresenter.Actions.OnClearError()
    }
}
