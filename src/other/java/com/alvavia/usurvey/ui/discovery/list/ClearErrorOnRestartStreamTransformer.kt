/*
 * Turns each RestartDiscoveryRequestedEvent into the action built by ClearErrorOnRestartMapper,
 * one for one, and drops every other action.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class ClearErrorOnRestartStreamTransformer : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        // Throws only when the current state is null, because every non-null value is Any.
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        return stream
                .ofType(RestartDiscoveryRequestedEvent::class.java)
                .map(ClearErrorOnRestartMapper)
    }

}
