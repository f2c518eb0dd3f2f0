/*
 * Declares a per-host stream of latency statistics; the CommonHost overload only resolves the enum
 * to a hostname and delegates, so implementers supply just the String version.
 */
package com.alvavia.usurvey.model.network.latency

import io.reactivex.Flowable

interface HostnameLatencyService {

    fun stats(host: CommonHost, mode: LatencyCheckMode = LatencyCheckMode.DEFAULT): Flowable<LatencyStats> = stats(host.hostname, mode)

    fun stats(hostname: String, mode: LatencyCheckMode = LatencyCheckMode.DEFAULT): Flowable<LatencyStats>


    /**
     * The setting "usurvey.latency.host" (a system property) points every common host at another
     * machine.
     */
    enum class CommonHost(private val defaultHostname: String) {
        GOOGLE("google.com"),
        GOOGLE_DNS("8.8.8.8"),
        FACEBOOK("facebook.com"),
        AMAZON("amazon.com"),
        TWITTER("twitter.com");

        // The system property is read on every access, so setting it at runtime redirects later
        // calls; when it is unset, the built-in name is used.
        val hostname: String get() = System.getProperty("usurvey.latency.host") ?: defaultHostname
    }
}
