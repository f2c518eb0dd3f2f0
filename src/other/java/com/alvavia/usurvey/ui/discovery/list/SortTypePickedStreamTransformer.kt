package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class SortTypePickedStreamTransformer(
        private val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        // Any non-null state passes this check; only a null currentState throws.
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        return stream
                .ofType(SortTypePickedEvent::class.java)
                .flatMapCompletable { event ->
                    presenter.uiStateManager.updateDiscoveryListState {
                        // Mutates the state in place and returns the same instance, so the sort
                        // type persists.
                        it.apply { sortType = event.sortType }
                    }
                }
                .toObservable<Action>()
    }

}
