/*
 * Reacts to ViewStarted actions by starting a wifi connection observation through
 * WifiConnectionViewStartedSwitchMapper. Each new start replaces the previous observation.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class WifiConnectionViewStartedTransformer(val terminateViewStopped: Boolean, val endWithValue: Action?, val presenter: SpeedTestBoardPresenter) : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val filteredStream: Observable<ViewStarted> = stream.ofType(ViewStarted::class.java)
        // The store must hold a current state
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }

        // The unfiltered stream is passed along so the mapper can watch for view stop events.
        return filteredStream.switchMap(WifiConnectionViewStartedSwitchMapper(stream, store, this))
    }
}
