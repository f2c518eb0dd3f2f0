/*
 * Builds the owning model's public IP info stream. Each distinct connection change switches to a
 * fresh lookup and cancels the previous one, and an empty result is emitted first.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import io.reactivex.Observable

internal class PublicIpInfoObservable(val impl: SpeedtestBoardFragmentModelImpl) :
    () -> Observable<DataResult<PublicIPInfo>> {

    override fun invoke(): Observable<DataResult<PublicIPInfo>> {
        return impl.networkConnectionManager.observe()
            .distinctUntilChanged()
            .switchMap(ConnectionToPublicIpInfo(this))
            .startWith(DataResult(null, null))
    }
}
