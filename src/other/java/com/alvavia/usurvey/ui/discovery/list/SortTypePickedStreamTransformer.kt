/*
 * Writes each picked sort type into the discovery list state through the presenter's UI state
 * manager, by copying the state with the new sortType. It emits no actions of its own.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class SortTypePickedStreamTransformer(
        private val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        // flatMapCompletable lets updates for quick successive picks run at the same time. A
        // failed update errors the returned stream.
        return stream
                .ofType(SortTypePickedEvent::class.java)
                .flatMapCompletable { event ->
                    presenter.uiStateManager.updateDiscoveryListState {
                        // A new state instance, so the list streams see the sort type change.
                        it.copy(sortType = event.sortType)
                    }
                }
                .toObservable<Action>()
    }

}
