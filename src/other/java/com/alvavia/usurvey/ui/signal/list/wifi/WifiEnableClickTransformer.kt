/*
 * Narrows the action stream to WifiEnableClickEvent and flattens the result of
 * WifiEnableClickMapper for each click into the output.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

internal class WifiEnableClickTransformer(private val presenter: SurveyListWifiPresenter)
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = stream.ofType(WifiEnableClickEvent::class.java)
        // the store has to hold a state before any event is handled
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // flatMap merges the inner observables, so repeated clicks each trigger their own enable
        // call.
        return inputStream
                .flatMap(WifiEnableClickMapper(presenter))
    }
}
