/*
 * Turns each ShareResultsClickedEvent into another action through SpeedTestShareResultsMapper,
 * giving one output per click. ofType drops all other actions before mapping.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class ShareResultsClickedTransformer : ((Observable<Action>, StateStore<*>) -> Observable<Action>) {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = stream
            .ofType(ShareResultsClickedEvent::class.java)
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        return inputStream
            .map(SpeedTestShareResultsMapper)
    }
}
