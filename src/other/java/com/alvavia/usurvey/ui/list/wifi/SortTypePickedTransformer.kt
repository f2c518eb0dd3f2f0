/*
 * Each SortTypePickedEvent writes its sort type to the presenter's uiStateManager. The stream
 * emits no actions, only completion or error once events and pending writes end.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class SortTypePickedTransformer(private val presenter: SurveyListWifiPresenter) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(allEvents: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = allEvents.ofType(SortTypePickedEvent::class.java)
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // The new sort type reaches the wifi list when ViewStartedTransformer sees the changed ui
        // state and restarts its scan with another comparator.
        return inputStream
                .flatMapCompletable { event ->
                    presenter.uiStateManager.updateSurveyWifiListSortType(event.sortType)
                }
                .toObservable()
    }
}
