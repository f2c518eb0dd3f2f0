/*
 * Turns raw Wi-Fi scan output into survey results and groups them into networks for observers. In
 * the constructor, one pipeline converts each scan batch and looks up vendors. It then marks the
 * access point whose BSSID matches the current connection as linked and writes the batch into the
 * RSSI and result caches. A second pipeline reads the result cache back, adds RSSI history, pairs
 * it with the connection state and groups results by site into WifiNetwork values. Because the
 * second stream merges in the first, scanning and cache writes run only while something subscribes
 * to the shared state stream, which the two observe methods filter and sort.
 */
package com.alvavia.usurvey.model.signal.wifi.survey

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.mac.HwAddress
import com.alvavia.usurvey.model.mac.vendor.VendorDirectory
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.signal.wifi.scanner.WifiScanner
import com.alvavia.usurvey.model.signal.wifi.survey.cache.result.WifiSurveyResultCache
import com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi.WifiNetworkRssiCache
import com.alvavia.usurvey.model.signal.wifi.survey.cache.rssi.WifiSurveyResultRssiCache
import com.alvavia.usurvey.utility.channeltranslator.IFreqToChannelTranslator
import com.alvavia.usurvey.utility.channeltranslator.NoChannelFoundException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import org.kodein.di.generic.instance
import timber.log.Timber

class WifiSurveyManagerImpl : WifiSurveyManager {

    /**
     * These delegates fetch from the active Kodein container, and init reads them while it builds
     * both pipelines.
     */
    val wifiScanner: WifiScanner by GodKodeinHolder.activeKodein().instance()
    val vendorDirectory: VendorDirectory by GodKodeinHolder.activeKodein().instance()
    val wifiConnectionManager: WifiConnection by GodKodeinHolder.activeKodein().instance()

    val resultRssiCache: WifiSurveyResultRssiCache by GodKodeinHolder.activeKodein().instance()
    val networkRssiCache: WifiNetworkRssiCache by GodKodeinHolder.activeKodein().instance()
    val resultCache: WifiSurveyResultCache by GodKodeinHolder.activeKodein().instance()

    val frequencyToChannelTranslator: IFreqToChannelTranslator by GodKodeinHolder.activeKodein().instance()

    /**
     * Emits no items. It only writes each combined scan batch into the caches, first the RSSI
     * cache and then the result cache.
     */
    private val cacheUpdater: Completable

    /**
     * Shared state holding survey results, connection, grouped networks and error. Subscribing to
     * it also subscribes to cacheUpdater.
     */
    private val wifiScanStateStream: Observable<WifiScanState>

    init {

        val connectionChangesStream = wifiConnectionManager.observeConnectionChanges()
        val wifiScanStream = wifiScanner.scan()
            .map { it.mapNotNull { it.asSurveyResult(frequencyToChannelTranslator) } }
            .flatMapSingle { results ->
                if (results.isEmpty()) {
                    // Single.zip over an empty source list yields no result list, so an empty
                    // batch is passed through directly.
                    Single.just(results)
                } else {
                    // Runs one vendor lookup per result and waits for all of them. The zipper
                    // receives an untyped array, hence the cast, and a failed lookup fails the
                    // whole batch.
                    Single.zip(results.map { vendorDirectory.getVendor(it.hwAddress).map { mac -> it.copy(vendorName = mac.vendor) } }) { it.map { it as WifiSurveyResult } }
                        .map { surveyResults ->
                            val surveyResultsByHwId = surveyResults
                                .filter { it.hwAddress.adminType == HwAddress.AdminType.UNIVERSAL && it.vendorName != null }
                                .associateBy { checkNotNull(it.hwAddress.hwId) }

                            // Locally administered addresses take the vendor of a universal address with the same hw id
                            surveyResults
                                .map {
                                    // A locally administered address whose hw id matches no
                                    // universal entry keeps a null vendor.
                                    if (it.vendorName == null && it.hwAddress.adminType == HwAddress.AdminType.LOCAL) {
                                        it.copy(vendorName = surveyResultsByHwId[it.hwAddress.hwId]?.vendorName)
                                    } else {
                                        it
                                    }
                                }
                        }
                }
            }

        // combineLatest emits only after both the connection stream and the scan stream have
        // emitted once. From then on, a new scan or a connection change re-emits the latest pair.
        cacheUpdater = Observables.combineLatest(
            connectionChangesStream,
            wifiScanStream
        ) { connectionState, scanResult ->
            val connectedHwAddress = connectionState.bssid?.let { HwAddress.parse(it) }
            // With no BSSID or an unparsable one, no result is marked linked.
            if (connectedHwAddress != null) {
                scanResult.map { if (it.hwAddress == connectedHwAddress) it.copy(linked = true) else it }
            } else {
                scanResult
            }
        }
            .flatMapCompletable { wifiScanResults ->
                resultRssiCache.updateWithScanResults(wifiScanResults)
                    .andThen(resultCache.update(wifiScanResults))
            }

        // replay(1) with refCount lets every subscriber share one scan pipeline and get the latest
        // state at once. The pipeline is disposed when the last subscriber leaves.
        wifiScanStateStream = resultCache.observe()
            .flatMapSingle { results ->
                resultRssiCache.getUpdatedResultsWithRssiHistory(results)
            }
            .let { combinedScanResults ->
                Observables.combineLatest(
                    combinedScanResults,
                    wifiConnectionManager.observeConnectionChanges()
                ) { results, connection -> results to connection }
            }
            .mergeWith(
                cacheUpdater
            )
            .map { (scanResults, connection) ->
                WifiScanState(
                    scanResults,
                    connection,
                    emptyList(),
                    null
                )
            }
            .flatMap { prevResult ->

                val networks: MutableList<WifiNetwork> = mutableListOf()

                // Each site becomes one WifiNetwork, so APs sharing a siteID are reported as a
                // single network.
                val resultsBySite = prevResult.results.groupBy { it.siteID }

                // Example: for APs A (linked, lestSignal -80), B (available, -50) and C
                // (unavailable, -40), A is chosen. Without A, B is chosen over the stronger C
                // because availability ranks first. groupBy never yields an empty group, so the
                // checkNotNull calls cannot fail.
                for ((siteID, results) in resultsBySite) {
                    // Prefer the linked AP, then the strongest available one, then the strongest overall
                    val firstResult = checkNotNull(
                        results.firstOrNull { it.linked }
                            ?: results.filter { it.available }.maxByOrNull { it.lestSignal }
                            ?: results.maxByOrNull { it.lestSignal }
                    )

                    // SSID, security, lestSignal and hardware address come from the chosen AP. The
                    // best signal and last-seen time are maxima over all APs of the site.
                    val site = WifiNetwork(
                        siteID,
                        firstResult.ssid,
                        firstResult.securityType,
                        firstResult.lestSignal,
                        checkNotNull(results.maxByOrNull { it.bestSignal }).bestSignal,
                        emptyList(),
                        results.any { it.linked },
                        results.maxOf { it.lastSeenTimestamp },
                        firstResult.hwAddress,
                        results
                    )
                    networks.add(site)
                }

                // Site RSSI history is updated before it is read back, so the emitted networks
                // include the current batch.
                networkRssiCache.updateWithSites(networks)
                    .andThen(
                        networkRssiCache.getUpdatedSitesWithRssiHistory(networks)
                            .toObservable()
                            .map { prevResult.copy(wifiNetworks = it) }
                    )
            }
            .replay(1)
            .refCount()
    }

    /**
     * Sorts sites first, then drops any site whose APs are all filtered out or that fails a site
     * filter.
     */
    override fun observeWirelessNetworks(
        linkedFirst: Boolean,
        filters: List<(WifiNetwork) -> Boolean>,
        apFilters: List<(WifiSurveyResult) -> Boolean>,
        networkSortComparator: Comparator<WifiNetwork>?,
        apComparator: Comparator<WifiSurveyResult>?
    ): Observable<DataResult<List<WifiNetwork>>> {
        return wifiScanStateStream.map {
            val sites = it.wifiNetworks
            val resultSites = mutableListOf<WifiNetwork>()

            // With no comparator, sites keep the order in which the grouping produced them.
            for (site in networkSortComparator?.let { comparator -> sites.sortedWith(comparator) } ?: sites) {
                var resultSite = site

                // An AP is kept only if every AP filter returns true. An empty filter list keeps
                // all APs.
                resultSite = resultSite.copy(
                    signals = resultSite.signals
                        .filter { result ->
                            apFilters.map { it(result) }.find { !it } ?: true
                        }
                )

                // Site filters are applied to the unfiltered site, not to the AP-filtered copy.
                // find returns false when any filter fails and null otherwise, which maps to true.
                val satisfiesAllConditions = filters.map { it(site) }.find { !it } ?: true
                if (resultSite.signals.isEmpty() || !satisfiesAllConditions) {
                    continue
                }

                resultSite = resultSite.copy(
                    signals = resultSite.signals.let { signals ->
                        apComparator?.let { comparator -> signals.sortedWith(comparator) } ?: signals
                    }
                )

                // Each linked site is inserted at index 0, so with two linked sites the later one
                // ends up first.
                if (linkedFirst && resultSite.linked) {
                    resultSites.add(0, resultSite)
                } else {
                    resultSites.add(resultSite)
                }
            }

            DataResult(
                resultSites,
                it.error
            )
        }
    }

    /**
     * Looks up networkID among grouped sites and among individual survey results.
     */
    override fun observeWirelessNetwork(
        networkID: Long,
        apFilters: List<(WifiSurveyResult) -> Boolean>,
        apComparator: Comparator<WifiSurveyResult>?
    ): Observable<DataResult<WifiNetwork>> {

        return wifiScanStateStream.map {

            // The error case returns no data, whether or not the ID matches anything.
            if (it.error != null) {
                return@map DataResult<WifiNetwork>(null, it.error)
            }

            val site: WifiNetwork? = it.wifiNetworks.firstOrNull { it.id == networkID }
            // The same ID is also matched against single survey results, which act as a fallback.
            val result: WifiSurveyResult? = it.results.firstOrNull { it.id == networkID }

            if (site != null) {

                val resultOut = site.copy(
                    signals = site.signals
                        .filter { result ->
                            apFilters.map { it(result) }.find { it == false } ?: true
                        }.let { signals ->
                            apComparator?.let { comparator -> signals.sortedWith(comparator) } ?: signals
                        }
                )

                // A site whose APs are all filtered out is not returned. Control falls through to
                // the single-result fallback.
                if (resultOut.signals.isNotEmpty()) {
                    return@map DataResult<WifiNetwork>(resultOut)
                }
            }

            // A matching result is turned into a site with toSite(), and no AP filters or
            // comparator are applied to it.
            if (result != null) {
                DataResult<WifiNetwork>(result.toSite())
            } else {
                DataResult<WifiNetwork>(null)
            }
        }
    }

    private data class WifiScanState(
        val results: List<WifiSurveyResult>,
        val currentConnection: WifiConnection.State,
        val wifiNetworks: List<WifiNetwork>,
        val error: Throwable?
    )

    /**
     * Returns null when the BSSID cannot be parsed, so mapNotNull drops that result from the
     * batch.
     */
    fun WifiScanner.Result.asSurveyResult(freqToChannelTranslator: IFreqToChannelTranslator): WifiSurveyResult? {
        val hwAddress = HwAddress.parse(bssid)
        if (hwAddress == null) {
            Timber.w("Ingoring wifi result because of invalid hw address $bssid")
            return null
        }

        /**
         * If the frequency maps to no known channel, the error is logged and the result is kept on
         * DEFAULT_CHANNEL instead of being dropped.
         */
        var channel = DEFAULT_CHANNEL
        try {
            channel = freqToChannelTranslator.centerFrequencyToChannel(frequency.toFloat())
        } catch (e: NoChannelFoundException) {
            Timber.e(e)
        }

        /**
         * The current signal is passed twice, seeding both signal fields with the same reading.
         * The vendor starts as null and linked starts as false, and later stages of the scan
         * pipeline fill them in.
         */
        return WifiSurveyResult(
            ssid,
            hwAddress,
            channelWidth,
            channel,
            frequency,
            centerFrequency,
            signal,
            signal,
            lastSeenAt,
            operatorFriendlyName,
            venueName,
            securityType,
            null,
            false,
            emptyList()
        )
    }

    companion object {
        private const val DEFAULT_CHANNEL = 1
    }
}
