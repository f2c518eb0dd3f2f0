/*
 * Filters the action stream down to ViewStarted events. For each one it switches to a stream built
 * by ViewStartedSwitchMapper, which gets the full action stream, the store and this transformer's
 * settings.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ViewStartedTransformer(
    val terminateViewStopped: Boolean,
    val endWithValue: Action
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, stateStore: StateStore<*>): Observable<Action> {
        val viewStartedActions = actions.ofType(ViewStarted::class.java)
        // `!is Any` is true only when currentState is null, so this throws before any subscription
        // when the store has no state yet.
        if (stateStore.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap drops the stream from the previous ViewStarted as soon as a new one arrives,
        // so only the latest start drives output.
        return viewStartedActions.switchMap(ViewStartedSwitchMapper(actions, stateStore, this))
    }
}
