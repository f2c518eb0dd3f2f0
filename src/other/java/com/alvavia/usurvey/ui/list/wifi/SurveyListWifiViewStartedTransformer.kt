/*
 * Starts work for each ViewStarted in the action stream by handing the full stream, the store and
 * itself to SurveyListWifiViewStartedSwitch, which can then read terminateViewStopped,
 * endWithValue and presenter from it.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class SurveyListWifiViewStartedTransformer(val terminateViewStopped: Boolean,
                                           val endWithValue: Action?,
                                           val presenter: SurveyListWifiPresenter) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // a store without a current state is rejected
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap drops the inner stream of the previous ViewStarted as soon as a new one
        // arrives, so only one runs at a time.
        return events
                .switchMap(SurveyListWifiViewStartedSwitch(stream, store, this))
    }
}
