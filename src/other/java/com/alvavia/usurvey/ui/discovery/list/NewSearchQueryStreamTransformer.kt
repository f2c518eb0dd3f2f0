/*
 * Handles NewSearchQueryEvent actions by first pushing each query into the presenter's search
 * filter. It then maps the event through UpdateSearchFilterMapper.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class NewSearchQueryStreamTransformer(
        private val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        // doOnNext runs before map, so the filter already holds the new query when the mapped
        // action is emitted.
        return stream
                .ofType(NewSearchQueryEvent::class.java)
                .doOnNext { presenter.filter.updateFilter(it.query) }
                .map(UpdateSearchFilterMapper)
    }

}
