/*
 * Exposes network connection changes as an RxJava Observable stream.
 */
package com.alvavia.usurvey.model.network.connection

import io.reactivex.Observable

interface INetworkConnectionManager {

    fun observe(): Observable<NetworkConnection>
}
