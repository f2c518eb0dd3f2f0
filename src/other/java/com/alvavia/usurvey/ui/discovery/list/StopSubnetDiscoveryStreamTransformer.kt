/*
 * Asks the presenter's discovery manager to stop the subnet scan for each
 * StopSubnetDiscoveryRequestedEvent. The returned stream carries no actions, only completion or an
 * error.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class StopSubnetDiscoveryStreamTransformer(
        private val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        // Unlike switchMap, flatMapCompletable keeps an earlier stop call running when another
        // request arrives.
        return stream
                .ofType(StopSubnetDiscoveryRequestedEvent::class.java)
                .flatMapCompletable { presenter.discoveryManager.stopSubnetScan() }
                .toObservable<Action>()
    }

}
