/*
 * Wraps each ping status in the presenter's matching ping response action, one stateless mapper
 * shared by every stream that uses it.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import io.reactivex.functions.Function

internal object TwitterPingStatusToResponse : Function<PingManagerStatus, SpeedTestBoardPresenter.Actions.NewTwitterPingResponse> {

    override fun apply(it: PingManagerStatus): SpeedTestBoardPresenter.Actions.NewTwitterPingResponse
            = SpeedTestBoardPresenter.Actions.NewTwitterPingResponse(it)

}
