/*
 * Handler for onErrorResumeNext that wraps any location lookup failure in
 * Initialization.LocationFetch, passing the original throwable, and re-emits it as a failed
 * Single.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.location.LocationResult
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object LocationFetchErrorMapper : Function<Throwable, SingleSource<out LocationResult>> {
    override fun apply(it: Throwable) = Single.error<LocationResult>(InternetSpeedtest.Error.Initialization.LocationFetch(it))
}
