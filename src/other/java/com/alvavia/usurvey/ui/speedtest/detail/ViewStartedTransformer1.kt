/*
 * Filters the action stream down to ViewStarted events and switches each one to a stream built by
 * ViewStartedTransformer1Switch. Because it uses switchMap, a later ViewStarted cancels the
 * earlier stream.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class ViewStartedTransformer1(
    val terminateViewStopped: Boolean,
    val endWithValue: Action?,
    val presenter: SpeedTestDetailPresenter
) :
    Function2<Observable<Action>, StateStore<*>, Observable<Action>> {
    override fun invoke(
        allEvents: Observable<Action>,
        store: StateStore<*>
    ): Observable<Action> {
        val events = allEvents
            .ofType(ViewStarted::class.java)
        // Every non-null value is Any, so this throws only when the store's current state is null.
        if ((store.currentState) !is Any) {
            throw (IllegalStateException("Invalid StateStore type cast"))
        }
        return events
            .switchMap(ViewStartedTransformer1Switch(allEvents, store, this))
    }

}
