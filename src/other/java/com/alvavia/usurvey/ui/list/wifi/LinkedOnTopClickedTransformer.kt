/*
 * Each LinkedOnTopClickedEvent writes its enabled flag to the presenter's uiStateManager. The
 * returned stream emits no actions, only completion or error.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class LinkedOnTopClickedTransformer(private val presenter: SurveyListWifiPresenter)
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(allEvents: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = allEvents.ofType(LinkedOnTopClickedEvent::class.java)
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // flatMapCompletable merges every update, so a later click never cancels an earlier write
        // still in progress.
        return inputStream
                .flatMapCompletable { event ->
                    presenter.uiStateManager.updateSurveyWifiListShowLinkedOnTop(event.enabled)
                }
                .toObservable()
    }
}
