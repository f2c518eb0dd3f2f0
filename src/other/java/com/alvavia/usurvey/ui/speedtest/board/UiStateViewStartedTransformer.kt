/*
 * Reacts to ViewStarted actions by switching to a fresh board state observation built by
 * UiStateViewStartedSwitchMapper. The mapper reads its flags and presenter from this instance.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class UiStateViewStartedTransformer(val terminateViewStopped: Boolean, val endWithValue: Action?, val presenter: SpeedTestBoardPresenter) : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val filteredStream: Observable<ViewStarted> = stream.ofType(ViewStarted::class.java)
        // The store must hold a current state
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }

        // With switchMap, a repeated ViewStarted unsubscribes the older observation. Only one
        // state subscription runs at a time.
        return filteredStream.switchMap(UiStateViewStartedSwitchMapper(stream, store, this))
    }
}
