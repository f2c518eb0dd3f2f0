/*
 * Handles one show-more click by toggling the board's network info state through the presenter's
 * uiStateManager. It emits no action of its own and completes once the toggle finishes. An error
 * from the toggle passes on to the caller's stream.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.state.model.Action

class ShowMoreNetworkInfoMapper(private val transformer: ShowMoreNetworkInfoTransformer) : Function<ShowMoreNetworkInfoEventClicked, Observable<Action>> {
    override fun apply(event: ShowMoreNetworkInfoEventClicked): Observable<Action> {
        return transformer.presenter.uiStateManager
                .toggleSpeedTestBoardNetworkInfoState()
                .andThen(Observable.empty<Action>())
    }
}
