package com.alvavia.usurvey.model.discovery.snmp

import io.reactivex.Single

interface Snmp {

    /**
     * Reads the host's system group; never fails, a host that does not answer in time gives
     * Result.Failed.
     */
    fun scanIPAddress(ipAddress: String, timeoutMillis: Long): Single<Result>

    sealed class Result {
        data class Success(
            val name: String?,
            val description: String?,
            val uptime: String?,
            val contact: String?,
            val location: String?
        ) : Result()

        object Failed : Result()
    }
}
