/*
 * Expands each restart-discovery request into two actions, ignoring the event's contents.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.state.model.Action

internal object DiscoveryListPresenterRestartRequestedTransfomer1_1 :
    Function<RestartDiscoveryRequestedEvent, Observable<Action>> {

    override fun apply(it: RestartDiscoveryRequestedEvent): Observable<Action> {
        // just emits its items in order and then completes, so refreshing is set to true before
        // the restart action is dispatched; the explicit Action type lets both subtypes share one
        // stream.
        return Observable.just<Action>(
            DiscoveryListPresenter.Actions.ChangeDiscoveryRefreshingState(true),
            DiscoveryListPresenter.Actions.RestartDiscoveryAction()
        )
    }
}
