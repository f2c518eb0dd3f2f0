/*
 * Maps each gateway ping status to a gateway ping response action, so raw ping output can join the
 * presenter's action stream unchanged.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import io.reactivex.functions.Function

internal object GatewayPingStatusToResponse : Function<PingManagerStatus, SpeedTestBoardPresenter.Actions.NewGatewayPingResponse> {

    override fun apply(it: PingManagerStatus): SpeedTestBoardPresenter.Actions.NewGatewayPingResponse
            = SpeedTestBoardPresenter.Actions.NewGatewayPingResponse(it)

}
