package com.alvavia.usurvey.model.network.latency

import io.reactivex.Flowable

interface HostnameLatencyService {

    /**
     * Convenience overload that forwards the enum's hostname, so a common host shares its cached
     * stream with plain-string callers.
     */
    fun stats(host: CommonHost, mode: LatencyCheckMode = LatencyCheckMode.DEFAULT): Flowable<LatencyStats> = stats(host.hostname, mode)

    fun stats(hostname: String, mode: LatencyCheckMode = LatencyCheckMode.DEFAULT): Flowable<LatencyStats>


    enum class CommonHost(val hostname: String) {
        GOOGLE("google.com"),
        GOOGLE_DNS("8.8.8.8"),
        FACEBOOK("facebook.com"),
        AMAZON("amazon.com"),
        TWITTER("twitter.com"),
    }
}
