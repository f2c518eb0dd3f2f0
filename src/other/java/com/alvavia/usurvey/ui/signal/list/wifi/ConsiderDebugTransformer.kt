/*
 * Picks the view-start events out of the whole action stream and, for each, runs a
 * ConsiderDebugFunction built with this object's flags.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class ConsiderDebugTransformer(
    val terminateViewStopped: Boolean,
    val endWithValue: Action?
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // the store must already hold a state
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        // switchMap disposes the old timer on each new view start, so at most one runs at a time.
        return events.switchMap(ConsiderDebugFunction(stream, store, this))
    }
}
