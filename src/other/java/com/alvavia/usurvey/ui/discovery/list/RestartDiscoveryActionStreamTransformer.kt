/*
 * For each RestartDiscoveryAction, runs a subnet rescan through the presenter's discovery manager.
 * It emits ChangeDiscoveryRefreshingState(false) once that rescan completes.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class RestartDiscoveryActionStreamTransformer(
        private val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        return stream
                .ofType(DiscoveryListPresenter.Actions.RestartDiscoveryAction::class.java)
                .switchMap {
                    // switchMap disposes a rescan that is still running when a newer restart
                    // arrives, so only the latest one emits the refreshing-false action. A failed
                    // rescan errors the stream and emits nothing.
                    presenter.discoveryManager
                            .restartSubnetScan()
                            .andThen(Observable.just(DiscoveryListPresenter.Actions.ChangeDiscoveryRefreshingState(false)))
                }
    }

}
