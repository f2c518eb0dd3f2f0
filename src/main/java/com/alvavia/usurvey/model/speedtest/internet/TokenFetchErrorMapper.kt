/*
 * Handler that wraps any token fetch failure in Initialization.TokenFetch and re-emits it as a
 * failed Single.
 */
package com.alvavia.usurvey.model.speedtest.internet

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object TokenFetchErrorMapper : Function<Throwable, SingleSource<out String>> {
    override fun apply(it: Throwable) = Single.error<String>(InternetSpeedtest.Error.Initialization.TokenFetch(it))
}
