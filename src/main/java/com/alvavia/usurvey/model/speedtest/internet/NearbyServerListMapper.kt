/*
 * Turns each trigger triple into a repeating fetch of nearby speedtest servers. A directory token
 * and the last known location are requested together with Singles.zip, each failure wrapped in its
 * own Initialization error, and the pair goes to NearbyServersFetcher for the directory query.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.location.LocationResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.DirectoryServerRespose
import com.alvavia.usurvey.utility.asFetchWithProgress
import com.alvavia.usurvey.datamodel.Fetch
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles
import kotlin.Triple
import kotlin.Unit
import org.reactivestreams.Publisher

internal class NearbyServerListMapper(
        val manager: InternetSpeedtestServerManager
) : Function<Triple<Unit, NetworkConnection, LocationResult>, Publisher<out Fetch<DirectoryServerRespose>>> {
    /**
     * Only the triple's LocationResult is used, as myLocation for distance info; the query
     * coordinates come from the freshly fetched location. RepeatDelay resubscribes 2 s after each
     * completion, and takeUntil emits the first Fetch.Finished.Success and then stops.
     */
    override fun apply(triple: Triple<Unit, NetworkConnection, LocationResult>) = triple.let { (_, _, result) ->
        Singles.zip(
                manager.directoryClient.getToken()
                        .map(TokenExtractor)
                        .onErrorResumeNext(TokenFetchErrorMapper),
                manager.locationProvider.getLastLocation()
                        .onErrorResumeNext(LocationFetchErrorMapper)
        )
                .flatMap(NearbyServersFetcher(owner = this, myLocation = result))
                .asFetchWithProgress()
                .toFlowable(BackpressureStrategy.LATEST)
                .repeatWhen(RepeatDelay)
                .takeUntil(FinishedSuccessPredicate)
    }
}
