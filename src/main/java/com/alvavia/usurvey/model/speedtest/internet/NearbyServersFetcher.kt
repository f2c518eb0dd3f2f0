/*
 * Queries the directory for servers near a location and builds a DirectoryServerRespose sorted by
 * distance. It reaches the directory client through the owning NearbyServerListMapper's manager,
 * queries with the token and coordinates from the zipped pair, and adds network distance info
 * measured from myLocation.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.location.LocationResult
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Server
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.DirectoryServerRespose
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.Pair
import kotlin.collections.sortedWith
import kotlin.comparisons.nullsLast
import kotlin.comparisons.naturalOrder

internal class NearbyServersFetcher(
        private val owner: NearbyServerListMapper,
        private val myLocation: LocationResult
) : Function<Pair<String, LocationResult>, SingleSource<out DirectoryServerRespose>> {
    override fun apply(pair: Pair<String, LocationResult>) = pair.let { (token, result) ->
        owner.manager.directoryClient.getNearbyServers(
                token = token,
                latitude = result.latitude,
                longitude = result.longitude
        )
                .map<DirectoryServerRespose> {
                    // An empty list is turned into an error here, which onErrorResumeNext below
                    // then wraps as NearbyServersFetch.
                    if (it.isEmpty()) {
                        throw IllegalStateException("Received server list is emty")
                    }

                    // nullsLast puts servers with a null distanceKm at the end; for example
                    // distances 12, null and 3 sort to 3, 12, null.
                    DirectoryServerRespose(
                            token = token,
                            servers = it
                                    .map { with(owner.manager) { it.withNetworkDistanceInfo(location = myLocation) } }
                                    .sortedWith(NearbyDistanceComparator<Server.Nearby>(comparator = nullsLast(naturalOrder<Comparable<Any>>()) as Comparator<Any?>))
                    )
                }
                .onErrorResumeNext(NearbyServersErrorMapper)
    }
}
