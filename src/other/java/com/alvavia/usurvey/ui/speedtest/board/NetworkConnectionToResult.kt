/*
 * Wraps each network connection in a result action with a null error, the success counterpart of
 * the error mapper that fills only the error.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.functions.Function

internal object NetworkConnectionToResult : Function<NetworkConnection, SpeedTestBoardPresenter.Actions.NewNetworkConnectionResult> {

    override fun apply(it: NetworkConnection): SpeedTestBoardPresenter.Actions.NewNetworkConnectionResult
            = SpeedTestBoardPresenter.Actions.NewNetworkConnectionResult(it, null)

}
