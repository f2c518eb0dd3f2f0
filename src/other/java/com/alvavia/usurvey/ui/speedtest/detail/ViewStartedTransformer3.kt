/*
 * Filters the action stream down to ViewStarted events and hands each one to
 * ViewStartedTransformer3Switch, passing along its flags and presenter. Because it uses switchMap,
 * a new ViewStarted drops the previous inner stream.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class ViewStartedTransformer3(
    val terminateViewStopped: Boolean,
    val endWithValue: Action?,
    val presenter: SpeedTestDetailPresenter
) : Function2<Observable<Action>, StateStore<*>, Observable<Action>> {
    override fun invoke(
        allEvents: Observable<Action>,
        store: StateStore<*>
    ): Observable<Action> {
        val events = allEvents.ofType(ViewStarted::class.java)
        if ((store.currentState) !is Any) {
            throw (IllegalStateException("Invalid StateStore type cast"))
        }
        return events
            .switchMap(ViewStartedTransformer3Switch(allEvents, store, this))
    }
}
