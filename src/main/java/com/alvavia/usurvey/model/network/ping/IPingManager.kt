/*
 * Contract for a shared stream of ping statistics for one configured target.
 */
package com.alvavia.usurvey.model.network.ping

import io.reactivex.Observable

interface IPingManager {

    val params: PingManagerParams

    fun ping(): Observable<PingManagerStatus>
}
