/*
 * Wraps each board UI state emitted upstream in a presenter action, with no filtering or change to
 * the state.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.ui.SpeedTestBoardUIState

import io.reactivex.functions.Function

internal object NewUIStateMapper : Function<SpeedTestBoardUIState, SpeedTestBoardPresenter.Actions.NewUIState> {
    override fun apply(state: SpeedTestBoardUIState) = SpeedTestBoardPresenter.Actions.NewUIState(state);
}
