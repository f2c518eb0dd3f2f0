package com.alvavia.usurvey.model.network.connection

import com.alvavia.usurvey.network.InternetAvailability
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The active network connection, and whether the internet answers over it.
 */
interface NetworkConnectionManager : INetworkConnectionManager {

    val state: Flowable<NetworkConnection>

    val internet: Flowable<InternetAvailability>

    override fun observe(): Observable<NetworkConnection> = state.toObservable()
}
