/*
 * Starts, for each ViewStarted event, the wifi status stream built by
 * DiscoveryListPresenterSpecialInlinedViewStartedTransformer5Inner, which reads the presenter,
 * terminateViewStopped and endWithValue back from this transformer.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

/**
 * Switches to a new action stream every time the view is started.
 */
class DiscoveryListPresenterSpecialInlinedViewStartedTransformer5(
    internal val terminateViewStopped: Boolean,
    internal val endWithValue: Action?,
    internal val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // Throws IllegalStateException when currentState is null, since null is Any is false; any
        // non-null state passes.
        check(store.currentState is Any) { "Invalid StateStore type cast" }
        // A later ViewStarted makes switchMap dispose the running wifi stream and subscribe a
        // fresh one.
        return events.switchMap(DiscoveryListPresenterSpecialInlinedViewStartedTransformer5Inner(stream, store, this))
    }
}
