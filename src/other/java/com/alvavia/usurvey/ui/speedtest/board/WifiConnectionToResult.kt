/*
 * Wraps each wifi connection state in a result action whose error is null, the success side of the
 * wifi error mapper.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import io.reactivex.functions.Function

internal object WifiConnectionToResult : Function<WifiConnectionState, SpeedTestBoardPresenter.Actions.NewWifiConnectionResult> {

    override fun apply(it: WifiConnectionState): SpeedTestBoardPresenter.Actions.NewWifiConnectionResult
            = SpeedTestBoardPresenter.Actions.NewWifiConnectionResult(it, null)

}
