/*
 * Picks view-start events from the action stream and, for each, runs a UiStateSwitchFunction that
 * uses this object's presenter and flags.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class UiStateSwitchTransformer(
    val terminateViewStopped: Boolean,
    val endWithValue: Action?,
    val presenter: SurveyListWifiPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // the store must already hold a state
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        // switchMap disposes the previous function's stream on each new view start, so at most one
        // is active.
        return events.switchMap(UiStateSwitchFunction(stream, store, this))
    }
}
