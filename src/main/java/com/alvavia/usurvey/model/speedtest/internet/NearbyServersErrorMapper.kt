/*
 * Handler for onErrorResumeNext that wraps any nearby-servers request failure, including the
 * empty-list error thrown in NearbyServersFetcher, in Initialization.NearbyServersFetch.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.DirectoryServerRespose
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object NearbyServersErrorMapper : Function<Throwable, SingleSource<out DirectoryServerRespose>> {
    override fun apply(it: Throwable) = Single.error<DirectoryServerRespose>(InternetSpeedtest.Error.Initialization.NearbyServersFetch(it))
}
