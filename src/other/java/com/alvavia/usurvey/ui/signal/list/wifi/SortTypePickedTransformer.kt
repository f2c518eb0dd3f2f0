/*
 * Narrows the action stream to SortTypePickedEvent and applies SortTypePickedUpdater to each one.
 * The stream only completes or errors, and the sort change goes through the presenter's
 * uiStateManager.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

internal class SortTypePickedTransformer(private val presenter: SurveyListWifiPresenter)
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = stream.ofType(SortTypePickedEvent::class.java)
        // the store has to hold a state before any event is handled
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // Each event's Completable is merged, and toObservable yields an Action stream with no
        // items.
        return inputStream
                .flatMapCompletable(SortTypePickedUpdater(presenter))
                .toObservable()
    }
}
