/*
 * Narrows the action stream to DeviceClickedEvent and runs DeviceClickedCompletable for each one,
 * so the router side effect is the only output. The stream itself emits no actions; it only
 * completes or errors.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

internal class DeviceClickedTransformer(private val presenter: SurveyListWifiPresenter)
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = stream.ofType(DeviceClickedEvent::class.java)
        // the store has to hold a state before any event is handled
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // flatMapCompletable subscribes to every event's Completable as it arrives. toObservable
        // then turns the merged result back into an Action stream that has no items.
        return inputStream
                .flatMapCompletable(DeviceClickedCompletable(presenter))
                .toObservable()
    }
}
