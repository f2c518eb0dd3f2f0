/*
 * Wraps every ping status it receives in the presenter's matching ping response action; as a
 * stateless object, one instance serves all streams.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import io.reactivex.functions.Function

internal object FacebookPingStatusToResponse : Function<PingManagerStatus, SpeedTestBoardPresenter.Actions.NewFacebookPingResponse> {

    override fun apply(it: PingManagerStatus): SpeedTestBoardPresenter.Actions.NewFacebookPingResponse
            = SpeedTestBoardPresenter.Actions.NewFacebookPingResponse(it)

}
