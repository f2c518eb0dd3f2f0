/*
 * Maps each LocationProviderEnableClickEvent through EnableLocationSettingsMapper, so each click
 * yields one action.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class LocationProviderEnableClickTransformer : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(allEvents: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = allEvents.ofType(LocationProviderEnableClickEvent::class.java)
        // An is-Any test fails only for null, so this throws once, while the stream is assembled,
        // if the store has no current state.
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        return inputStream
                .map(EnableLocationSettingsMapper)
    }
}
