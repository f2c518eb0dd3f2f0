package com.alvavia.usurvey.model.discovery.netbios

import io.reactivex.Single

interface Netbios {

    /**
     * Asks the host for its NetBIOS names; never fails, a host that does not answer in time gives
     * Result.Failed.
     */
    fun scanIPAddress(ipAddress: String, timeoutMillis: Long): Single<Result>

    sealed class Result {
        data class Success(val hostname: String) : Result()
        object Failed : Result()
    }
}
