/*
 * Expands each RestartDiscoveryRequestedEvent into the observable from RestartRequestedMapper, so
 * one event can yield several actions. ClearErrorOnRestartStreamTransformer reacts to the same
 * event type.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class RestartRequestedStreamTransformer : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        return stream
                .ofType(RestartDiscoveryRequestedEvent::class.java)
                .flatMap(RestartRequestedMapper)
    }

}
