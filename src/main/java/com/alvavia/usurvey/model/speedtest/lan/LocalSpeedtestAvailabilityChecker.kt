/*
 * Decides whether a device runs the LAN speed test server. It builds a client for the device's
 * address, with every timeout set to the given limit, and pings it. Any error or a late answer
 * counts as unavailable.
 */
package com.alvavia.usurvey.model.speedtest.lan

import io.reactivex.Single
import org.kodein.di.DI
import org.kodein.di.instance
import java.util.concurrent.TimeUnit

/**
 * A device has the LAN speed test when its HTTP speed test service answers the ping in time.
 */
class LocalSpeedtestAvailabilityChecker(private val di: DI) : LocalSpeedtest.AvailabilityChecker {

    override fun checkAvailability(ip: String, timeoutMillis: Long): Single<Boolean> {
        // The client takes whole seconds, at least one. For example, 500 ms rounds down to 0 and
        // becomes 1 s, so the Rx timeout below keeps the exact limit.
        val timeoutSeconds = TimeUnit.MILLISECONDS.toSeconds(timeoutMillis).coerceAtLeast(1)
        val params = LocalSpeedtestServerClient.Params(
            baseUrl = LocalSpeedtest.serverUri(ip, LocalSpeedtest.SERVER_PORT),
            trustAllCerts = true,
            timeoutConnection = timeoutSeconds,
            timeoutRead = timeoutSeconds,
            timeoutWrite = timeoutSeconds
        )
        val client: LocalSpeedtestServerClient by di.instance(arg = params)
        return client.ping()
            .timeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .onErrorReturnItem(false)
    }
}
