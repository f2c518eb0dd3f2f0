/*
 * Reacts to ViewStarted events in the action stream by starting an empty-content timer through
 * EmptyContentViewStartedSwitch, passing itself so the switch can read terminateViewStopped and
 * endWithValue.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class EmptyContentViewStartedTransformer(val terminateViewStopped: Boolean,
                                         val endWithValue: Action?) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // a store without a current state is rejected
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap disposes the previous timer on each new ViewStarted, so the countdown restarts
        // from zero with every start.
        return events
                .switchMap(EmptyContentViewStartedSwitch(stream, store, this))
    }
}
