/*
 * Maps every SpeedTestStartClickedEvent in the action stream to an action through
 * StartSpeedTestMapper, one for one. Other actions are dropped. A null current state in the store
 * throws IllegalStateException at invoke time, before any subscription.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class StartSpeedTestTransformer : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val filteredStream: Observable<SpeedTestStartClickedEvent> = stream.ofType(SpeedTestStartClickedEvent::class.java)
        // The store must hold a current state
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }

        // The Action type argument lets the result match the transformer's return type.
        return filteredStream.map<Action>(StartSpeedTestMapper)
    }
}
