/*
 * Backs a screen for choosing a speedtest server. One cached fetch stream of nearby servers
 * restarts whenever connectivity flips, polls again one second after each completion, and feeds
 * the content-state stream, the list stream and the selection handler. The list stream combines
 * the current selection, that fetch, the last location, the distance unit and whether the search
 * query is empty into row models, adding an automatic-choice row and sorting by distance when a
 * location is known. View events for selecting, refreshing and searching are wired once in
 * onViewModelCreated.
 */
package com.alvavia.usurvey.ui.speedtest.server

import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.common.ui.util.Text
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.datamodel.asDataResult
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.location.ILocationProvider
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.CloseViewEvent
import com.alvavia.usurvey.utility.Distance
import com.alvavia.usurvey.utility.DistanceUnitSystem
import com.alvavia.usurvey.utility.analytics.Analytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

class SpeedtestServerSelectionVM(
    val speedtest: Speedtest,
    val router: ActivityRouter,
    val networkManager: NetworkConnectionManager,
    val locationProvider: ILocationProvider,
    val settingsManager: SettingsManager,
    val searchFilter: SearchFilter<SpeedtestServer>,
    val analytics: Analytics
) : SpeedtestServerSelection.VM() {

    /**
     * Starts false, is set true by handleRefresh and goes back to false on every fetch emission,
     * so the indicator stays on until a new result or error arrives.
     */
    private val isRefreshingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Formats the rounded distances of 10 units and more with no fractional part.
     */
    private val noFractionDigitsFormat = NumberFormat.getInstance().apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 0
    }

    /**
     * Shared by contentTypeStream, serverListStream and handleServerSelections, so all three read
     * the same fetch results.
     */
    private val nearbyServersFetch: Observable<DataResult<List<SpeedtestServer>>> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT
    ) {
        // Mapping to a boolean plus distinctUntilChanged restarts the fetch only when the
        // connected state actually changes, in either direction; switchMap drops the previous
        // polling loop.
        networkManager.observe()
            .map { it.state == NetworkConnection.State.CONNECTED }
            .distinctUntilChanged()
            .switchMap {
                // repeatWhen resubscribes RETRY_DELAY_MILLIS after each completion, so the list
                // keeps polling; each emission also ends a pending refresh indicator.
                speedtest.nearbyServers()
                    .asDataResult()
                    .repeatWhen { it.flatMap { Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS) } }
                    .doOnNext { isRefreshingSubject.onNext(false) }
            }
    }

    private val serverListStream: Observable<List<SpeedtestServerSelection.ServerModel>> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT
    ) {
        // Nothing is emitted until every one of the five sources has produced a value; after that,
        // any change rebuilds the whole list.
        Observables.combineLatest(
            // Current selected server
            speedtest.selectedServer(),
            nearbyServersFetch,
            locationProvider.getLastLocation().toObservable(),
            settingsManager.observeSettings().map { it.distanceUnitSystem }.toObservable(),
            searchFilter.observeChanges().map { it.isEmpty() },
            { selectedServer, nearbyServersFetch, lastLocation, distanceUnitSystem, isQueryEmpty ->
                val currentSelection = selectedServer.value
                // When the fetch carries no data the list is empty; contentTypeStream shows the
                // error state instead.
                val serversData = nearbyServersFetch.data
                    ?: return@combineLatest emptyList<SpeedtestServerSelection.ServerModel>()

                // A selected server missing from the fetched list is put at index 0 so it stays
                // visible; the search filter runs after that insertion, so a query can still hide
                // it.
                val filteredServers =
                    (if (currentSelection != null && serversData.none { it.id == currentSelection.id }) {
                        // Insert selected (but not included) server to the top
                        serversData.toMutableList().apply { this.add(0, currentSelection) }
                    } else {
                        serversData
                    }).let { searchFilter.apply(it) }

                // A Location is built only when both coordinates are present; otherwise no
                // distances are computed and no sorting happens.
                val currentLocation: Location? =
                    if (lastLocation.latitude != null && lastLocation.longitude != null) {
                        Location("").apply {
                            longitude = lastLocation.longitude
                            latitude = lastLocation.latitude
                        }
                    } else {
                        null
                    }

                val serverModels = mutableListOf<SpeedtestServerSelection.ServerModel>()
                // The automatic row is shown only while the query is empty, and it is marked
                // selected when no server is chosen.
                if (isQueryEmpty) {
                    serverModels.add(autoServerModel(currentSelection == null))
                }
                filteredServers.mapTo(serverModels) {
                    it.toServerModel(it.id == currentSelection?.id, currentLocation, distanceUnitSystem)
                }

                // The automatic row has distance 0 and so stays first; sortedBy is stable.
                // Example: auto 0, A 5000 m, B 1200 m gives auto, B, A.
                if (currentLocation != null) {
                    serverModels.sortedBy { it.distanceMeters }
                } else {
                    serverModels
                }
            }
        )
    }

    /**
     * Emits Progress first, then Servers for each fetch with data, or Error with the fetch
     * message, falling back to "Unknown error".
     */
    private val contentTypeStream: Observable<SpeedtestServerSelection.Content> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT
    ) {
        nearbyServersFetch.map { fetchResult ->
            if (fetchResult.data != null) {
                SpeedtestServerSelection.Content.Servers
            } else {
                val errMsg = fetchResult.error?.message ?: "Unknown error"
                SpeedtestServerSelection.Content.Error(errMsg)
            }

        }.startWith(SpeedtestServerSelection.Content.Progress)
    }

    override fun onViewModelCreated() {
        handleServerSelections()
        handleRefresh()
        handleSearchQueryChanges()
    }

    override fun contentType(): Observable<SpeedtestServerSelection.Content> = contentTypeStream

    override fun servers(context: Context): Observable<List<SpeedtestServerSelection.ServerModel>> =
        serverListStream

    override fun isRefreshing(): Observable<Boolean> = isRefreshingSubject

    /**
     * A null id and a hidden distance mark the automatic row; its distance of 0 keeps it at the
     * top after sorting.
     */
    private fun autoServerModel(isSelected: Boolean): SpeedtestServerSelection.ServerModel {
        return SpeedtestServerSelection.ServerModel(
            null,
            Text.Resource(R.string.speedtest_server_selection_auto_title),
            Text.Resource(R.string.speedtest_server_selection_auto_subtitle),
            0F,
            Text.Hidden,
            isSelected
        )
    }

    private fun SpeedtestServer.toServerModel(
        isSelected: Boolean,
        myLocation: Location?,
        distanceUnitSystem: DistanceUnitSystem,
    ): SpeedtestServerSelection.ServerModel {
        // Distance in meters from Location.distanceTo; null when the user location is unknown,
        // which also hides the distance text.
        val distanceMeters = myLocation?.let { myLoc ->
            val serverLocation = Location("")
            serverLocation.longitude = longitude
            serverLocation.latitude = latitude
            serverLocation.distanceTo(myLoc)
        }

        val provider = Text.CharSequence(this.provider)
        // Resolved later with a Context; the format string receives city, then country.
        val location = Text.Factory { context ->
            context.getString(R.string.speedtest_board_location_format).format(
                city,
                country
            )
        }

        val distance = distanceMeters?.let {
            formattedDistanceText(
                it.toDouble(),
                distanceUnitSystem
            )
        } ?: Text.Hidden

        return SpeedtestServerSelection.ServerModel(
            this.id,
            provider,
            location,
            distanceMeters,
            distance,
            isSelected
        )
    }

    /**
     * Below 10 in the low-resolution Distance value, a fixed less-than-10 string is shown for the
     * unit. Otherwise values under 1000 round to the nearest 10 and larger ones to the nearest
     * 1000: 347.6 gives round(34.76) = 35, shown as 350; 2480 gives round(2.48) = 2, shown as
     * 2000.
     */
    private fun formattedDistanceText(distanceMeters: Double, unit: DistanceUnitSystem): Text {
        val distance = Distance.newLowResolution(distanceMeters, unit)

        return if (distance.value < 10) {
            when (unit) {
                DistanceUnitSystem.METRIC -> Text.Resource(R.string.speedtest_server_less_than_10_km)
                DistanceUnitSystem.IMPERIAL -> Text.Resource(R.string.speedtest_server_less_than_10_mi)
            }
        } else {
            Text.Factory {
                distance.format(it, false, false, {
                    if (distance.value < 1000) {
                        Math.round(distance.value / 10.0) * 10.0
                    } else {
                        Math.round(distance.value / 1000.0) * 1000.0
                    }
                }, noFractionDigitsFormat)
            }
        }
    }

    /**
     * Looks the id up in the first cached fetch result; when no server matches, server is null.
     * concatArray closes the view only after selectServer completes, and flatMapCompletable lets
     * overlapping selections all run.
     */
    private fun handleServerSelections() {
        observe(
            observeViewRequests(getScheduler())
                .ofType(SpeedtestServerSelection.Event.ServerSelected::class.java)
                .flatMapCompletable { event ->
                    nearbyServersFetch
                        .firstOrError()
                        .flatMapCompletable { fetch ->
                            val server =
                                fetch.data?.firstOrNull { info -> info.id == event.serverId }

                            Completable.concatArray(
                                speedtest.selectServer(server),
                                router.postRouterEvent(CloseViewEvent())
                            )
                        }
                }
        )
    }

    /**
     * switchMapCompletable cancels a running freshServerInit when another refresh arrives. The
     * flag turns on before the init starts, and a fetch emission turns it off.
     */
    private fun handleRefresh() {
        observe(
            observeViewRequests(getScheduler())
                .ofType(SpeedtestServerSelection.Event.RefreshServers::class.java)
                .switchMapCompletable {
                    Completable.concat(
                        listOf(
                            Completable.create {
                                isRefreshingSubject.onNext(true)
                                it.onComplete()
                            },
                            speedtest.freshServerInit()
                        )
                    )
                }
        )
    }

    /**
     * Updating the filter makes observeChanges emit, which re-runs the list combination with the
     * new query and emptiness flag.
     */
    private fun handleSearchQueryChanges() {
        observe(
            observeViewRequests(getScheduler())
                .ofType(SpeedtestServerSelection.Event.SearchQueryChanged::class.java)
                .flatMapCompletable { event ->
                    Completable.create { completableEmitter ->
                        this.searchFilter.updateFilter(event.query)
                        completableEmitter.onComplete()
                    }

                }
        )
    }

    companion object {
        /**
         * Pause before the nearby-server fetch is subscribed again after it completes.
         */
        private const val RETRY_DELAY_MILLIS = 1000L
    }
}
