/*
 * For each ViewStarted, subscribes to the board state changes from the presenter's uiStateManager
 * and maps each change through SpeedTestUIStateMapper into an action. It then applies the same
 * optional stop cut and optional final action as the other view-started mappers. No error handler
 * is attached here, so an error from the state stream reaches the caller.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class UiStateViewStartedSwitchMapper(private val allEvents: Observable<Action>, private val store: StateStore<*>, private val transformer: UiStateViewStartedTransformer) : Function<ViewStarted, Observable<Action>> {
    override fun apply(event: ViewStarted): Observable<Action> {
        var ret = transformer.presenter.uiStateManager
                .observeSpeedTestBoardStateChanges()
                .map(SpeedTestUIState.SpeedTestUIStateMapper)
                .cast(Action::class.java)

        // The cut comes before concatWith so that the final action survives it.
        if (transformer.terminateViewStopped) {
            ret = ret.takeUntilViewStopped(allEvents)
        }

        // The final action is appended only after completion. An endless state stream with no cut
        // never emits it.
        if (transformer.endWithValue != null) {
            ret = ret.concatWith(Observable.just(transformer.endWithValue))
        }

        return ret
    }
}
