/*
 * Reacts to ViewStarted events in the action stream by starting a consider-debug timer through
 * ConsiderDebugViewStartedSwitch, passing itself so the switch can read terminateViewStopped and
 * endWithValue.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ConsiderDebugViewStartedTransformer(val terminateViewStopped: Boolean,
                                          val endWithValue: Action?) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // a store without a current state is rejected
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap disposes the previous timer on each new ViewStarted, so only the latest start
        // drives it and the delay restarts.
        return events
                .switchMap(ConsiderDebugViewStartedSwitch(stream, store, this))
    }
}
