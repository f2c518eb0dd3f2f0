/*
 * Picks the ViewStarted events out of the action stream and hands each one to
 * ViewStartedTransformer3Apply. It passes the full stream, the store and itself, so the inner step
 * can read this object's flags and presenter.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ViewStartedTransformer3(
    internal val terminateViewStopped: Boolean,
    internal val endWithValue: Action?,
    internal val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // The store must already hold a state
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap disposes the previous inner stream whenever a newer ViewStarted arrives.
        return events.switchMap(ViewStartedTransformer3Apply(stream, store, this))
    }
}
