/*
 * Turns each ping status into the matching presenter response action, so one mapper instance can
 * be passed straight to map.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import io.reactivex.functions.Function

internal object GooglePingStatusToResponse : Function<PingManagerStatus, SpeedTestBoardPresenter.Actions.NewGooglePingResponse> {

    override fun apply(it: PingManagerStatus): SpeedTestBoardPresenter.Actions.NewGooglePingResponse
            = SpeedTestBoardPresenter.Actions.NewGooglePingResponse(it)

}
