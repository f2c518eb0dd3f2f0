/*
 * Turns each network connection into a stream of public IP results. It first checks internet
 * reachability, then fetches the IP info only when reachable, and turns any failure into a result
 * value.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

internal class ConnectionToPublicIpInfo(private val parent: PublicIpInfoObservable) :
    Function<NetworkConnection, Observable<DataResult<PublicIPInfo>>> {

    override fun apply(it: NetworkConnection): Observable<DataResult<PublicIPInfo>> {
        return Single.create(ConnectionSingleOnSubscribe(it))
            .flatMapObservable<DataResult<PublicIPInfo>> { connected ->
                if (!connected) {
                    // This error does not end the outer stream: onErrorResumeNext below turns it
                    // into a DataResult that carries the error.
                    throw SpeedtestBoardFragmentModelImpl.SpeedtestBoardError.NoInternetConnectionAvailable()
                }
                parent.impl.publicIPInfoManager.getPublicIPInfo()
            }
            .onErrorResumeNext(ErrorToPublicIpResult)
    }

}
