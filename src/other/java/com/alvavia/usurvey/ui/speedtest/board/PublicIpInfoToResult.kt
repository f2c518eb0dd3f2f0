/*
 * Splits a DataResult into the data and error arguments of the public IP action, passing either
 * one through even when it is null.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import io.reactivex.functions.Function

internal object PublicIpInfoToResult : Function<DataResult<PublicIPInfo>, SpeedTestBoardPresenter.Actions.NewPublicIPInfo> {

    override fun apply(it: DataResult<PublicIPInfo>): SpeedTestBoardPresenter.Actions.NewPublicIPInfo
            = SpeedTestBoardPresenter.Actions.NewPublicIPInfo(it.data, it.error)

}
