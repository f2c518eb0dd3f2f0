/*
 * Narrows the action stream to LocationProviderEnableClickEvent and passes each event through
 * EnableLocationSettingsMapper.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

internal class LocationProviderEnableClickTransformer
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = stream.ofType(LocationProviderEnableClickEvent::class.java)
        // the store has to hold a state before any event is handled
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // Unlike the sibling transformers, this one emits exactly one mapped action per event
        // instead of flattening a Completable.
        return inputStream
                .map(EnableLocationSettingsMapper)
    }
}
