/*
 * Turns discovery-manager, network, Wi-Fi, settings and UI-state streams into display models for
 * the device discovery list screen, and turns view events into manager and state updates. Source
 * streams are declared once as delegated properties and shared by several outputs. For example,
 * the raw scan status feeds the smoothed status, the info bars, release-to-refresh closing and
 * keep-screen-on handling. onViewModelCreated subscribes every event handler, and each model
 * function reads its colors, fonts and strings from the passed Context once, then maps the
 * combined streams. The device list is filtered, split into favorites and the rest, sorted by the
 * persisted sort type and rendered into spannable item models.
 */
package com.alvavia.usurvey.ui.discovery.list

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Lifecycle
import com.alvavia.catalog.product.Unifi
import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.utils.resources.getColorCompat
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.ui.state.DiscoveryListPersistentState
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartDiscoveredDeviceDetailActivityEvent
import com.alvavia.usurvey.ui.discovery.list.adapter.EmptyDiscoveryReason
import com.alvavia.usurvey.ui.discovery.toImageModel
import com.alvavia.usurvey.ui.discovery.tags
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getFont
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.toImageSpannable
import com.alvavia.usurvey.utility.toSpannableString
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.toUserFriendlyString
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.Inet4Address
import java.net.InetAddress

/**
 * View model for the discovery list; all dependencies are constructor-injected, and outputs are
 * exposed only as Observables built from them.
 */
class DiscoveryListFragmentModelImpl(
    private val discoveryManager: DiscoveryManager,
    private val uiStateManager: AppUIStateManager,
    private val wifiConnectionManager: WifiConnection,
    private val networkConnectionManager: NetworkConnectionManager,
    private val filter: SearchFilter<DiscoveryResult>,
    private val activityRouter: ActivityRouter,
    private val settingsManager: SettingsManager
) : DiscoveryListFragmentModel() {

    companion object {
        private const val PROGRESS_SMOOTH_UPDATE_TIME_INTERVAL_EMITS_PER_INTERVAL = 20L
        private const val PROGRESS_SMOOTH_UPDATE_TIME_INTERVAL_MILLIS_PERIOD = 25L
        private const val PROGRESS_UPDATE_PERIOD_MILLIS = 500L
        private const val RELEASE_TO_REFRESH_CLOSE_AFTER_DISCOVERY_STARTED_DELAY_MILLIS = 2000L
    }

    /**
     * Raw scan status from observeStatus(), created through the lifecycle delegate; it is the
     * single source behind the smoothed stream, the network info bar, release-to-refresh closing
     * and keep-screen-on handling.
     */
    private val subnetDiscoveryStatusStream: Observable<DiscoveryManager.SubnetScanStatus> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT,
        createStream = {
            discoveryManager.observeStatus()
        }
    )

    // Scan status with the progress value smoothened between status updates
    private val subnetDiscoveryStatusSmoothenedStream: Observable<DiscoveryManager.SubnetScanStatus> = Observables
        .combineLatest(
            subnetDiscoveryStatusStream,
            subnetDiscoveryStatusStream.map(subnetScanProgressMapper()).smoothProgressValueChanges(),
            subnetStatusCombiner()
        )
        .replay(1).refCount()

    private val wifiConnectionStream: Observable<WifiConnection.State> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT,
        createStream = {
            wifiConnectionManager.observeConnectionChanges()
        }
    )

    private val networkConnectionStream: Observable<NetworkConnection> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT,
        createStream = {
            networkConnectionManager.observe()
        }
    )

    private val uiPersistentStateObservable: Observable<DiscoveryListPersistentState> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_PERMANENT,
        createStream = {
            uiStateManager.observePersistentDiscoveryListState().toObservable()
        }
    )

    /**
     * Runs discover() on the io scheduler; its latest result feeds the list data, the device-click
     * lookup and the CloudKey bottom warning.
     */
    private val discoveredDevicesStream: Observable<DataResult<List<DiscoveryResult>>> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED,
        createStream = {
            discoveryManager.discover().subscribeOn(Schedulers.io())
        }
    )

    /**
     * combineLatest emits nothing until all five sources have emitted at least once, so no list
     * model exists before a status, a device result, a UI state, a filter change and a connection
     * are all known. After that, any source emitting re-runs the combiner, and a new search query
     * re-applies filter.filterFunc in devicesListModel.
     */
    private val discoveryListDataStream: Observable<DeviceListModelData> by lifecycleAwareObservable(
        Lifecycle.State.STARTED,
        cacheType = StreamCacheType.CACHE_WHILE_SUBSCRIBED,
        createStream = {
            Observables.combineLatest(
                // Scanner status
                discoveryManager.observeStatus().map(discoveryStatusMapper()).distinctUntilChanged(),
                // Devices stream
                discoveredDevicesStream,
                // UI State
                uiStateManager.observePersistentDiscoveryListState().toObservable().distinctUntilChanged(),
                // Search query stream
                filter.observeChanges().subscribeOn(Schedulers.io()),
                // Connection status stream
                networkConnectionManager.observe().subscribeOn(Schedulers.io()).distinctUntilChanged(),
                // Combine
                discoveryListDataCombiner()
            )
        }
    )

    /**
     * Each handler opens its own independent subscription through observe(); none depends on
     * another, so their order here has no effect.
     */
    override fun onViewModelCreated() {
        handleDiscoveryRestart()
        handleDiscoveryStop()
        handleSearchQueryChanges()
        handleSortTypeChanges()
        handleShowFavoritesOnTopChanges()
        handleDeviceClicks()
        handleReleaseTorefreshClosing()
        handleKeepScreenOnWhileSubnetScanRunning()
        handleCloudkeyWarningDismissal()
    }

    /**
     * Exhaustive when over the sort types, so adding a sort type without a comparator fails to
     * compile.
     */
    private val DiscoveryListPersistentState.SortType.toDeviceComparator: Comparator<DiscoveryResult>
        get() = when (this) {
            DiscoveryListPersistentState.SortType.IP -> DiscoveryResult.COMPARATOR_IP
            DiscoveryListPersistentState.SortType.MAC -> DiscoveryResult.COMPARATOR_MAC
            DiscoveryListPersistentState.SortType.NAME -> DiscoveryResult.COMPARATOR_NAME
            DiscoveryListPersistentState.SortType.VENDOR -> DiscoveryResult.COMPARATOR_VENDOR
        }

    /**
     * switchMapCompletable disposes an unfinished restart when a newer Restart event arrives, so
     * only the latest request runs to completion.
     */
    private fun handleDiscoveryRestart() {
        observeViewRequests(scheduler)
            .ofType(Event.Scanner.Restart::class.java)
            .switchMapCompletable { discoveryManager.restartSubnetScan() }
            .observe()
    }

    private fun handleDiscoveryStop() {
        observeViewRequests(scheduler)
            .ofType(Event.Scanner.Stop::class.java)
            .switchMapCompletable { discoveryManager.stopSubnetScan() }
            .observe()
    }

    /**
     * searchQueryHandler receives this view model; the list reacts through filter.observeChanges()
     * in discoveryListDataStream, not through this handler's result.
     */
    private fun handleSearchQueryChanges() {
        observeViewRequests(scheduler)
            .ofType(Event.FilterQueryChanged::class.java)
            .switchMapCompletable(searchQueryHandler(viewModel = this))
            .observe()
    }

    /**
     * The sort type is written to the persistent UI state; devicesListModel picks it up through
     * discoveryListDataStream and re-sorts with toDeviceComparator.
     */
    private fun handleSortTypeChanges() {
        observeViewRequests(scheduler)
            .ofType(Event.SortTypeChanged::class.java)
            .switchMapCompletable { event ->
                uiStateManager.updatePersistentDiscoveryListState(sortTypeUpdater(event))
            }
            .observe()
    }

    private fun handleShowFavoritesOnTopChanges() {
        observeViewRequests(scheduler)
            .ofType(Event.ShowFavoritesOnTopChanges::class.java)
            .switchMapCompletable { event ->
                uiStateManager.updatePersistentDiscoveryListState(showFavoritesUpdater(event))
            }
            .observe()
    }

    // Start separate activity with detail screen for selected device
    private fun handleDeviceClicks() {
        // Takes only the current device result via firstOrError; deviceClickResolver returns a
        // Maybe, so a click that matches no device produces no navigation. A newer click cancels a
        // lookup still pending, and the route carries the device's ipAddressString.
        observeViewRequests(scheduler)
            .ofType(Event.DeviceClicked::class.java)
            .switchMapMaybe { event ->
                discoveredDevicesStream
                    .firstOrError()
                    .flatMapMaybe(deviceClickResolver(event = event))
            }
            .flatMapCompletable { activityRouter.postRouterEvent(StartDiscoveredDeviceDetailActivityEvent(it.ipAddressString)) }
            .observe()
    }

    // Close release to refresh indicator after discovery has started
    private fun handleReleaseTorefreshClosing() {
        // The status is reduced by releaseRefreshStatusMapper and deduplicated. switchMap drops
        // the pending delay stream whenever the reduced value changes, so CompleteReleaseToRefresh
        // is dispatched only from the latest one.
        subnetDiscoveryStatusStream
            .map(releaseRefreshStatusMapper())
            .distinctUntilChanged()
            .switchMap(releaseRefreshDelayMapper())
            .flatMapCompletable { dispatchToViewAsync(Action.CompleteReleaseToRefresh()) }
            .observe()
    }

    /**
     * The keepScreenOnToken subscription is held only while both the scan is running and the
     * setting is on. When either turns false, switchMapCompletable disposes the token and switches
     * to an already-completed Completable.
     */
    private fun handleKeepScreenOnWhileSubnetScanRunning() {
        Observables
            .combineLatest(
                subnetDiscoveryStatusStream.map(keepScreenOnStatusMapper()).distinctUntilChanged(),
                settingsManager.observeSettings().map(keepScreenOnSettingsMapper()).distinctUntilChanged().toObservable()
            )
            .switchMapCompletable { (subnetScanRunning, keepScreenOn) ->
                if (subnetScanRunning && keepScreenOn) uiStateManager.keepScreenOnToken else Completable.complete()
            }
            .observe()
    }

    /**
     * Dismissal is written to the non-persistent discovery list state, which bottomWarning reads
     * as cloudKeyWarningDismissed.
     */
    private fun handleCloudkeyWarningDismissal() {
        observeViewRequests(scheduler)
            .ofType(Event.HideWarningClicked::class.java)
            .switchMapCompletable { event ->
                uiStateManager.updateDiscoveryListState(cloudKeyWarningDismisser())
            }
            .observe()
    }

    /**
     * Colors, the count format string and the formatter are resolved once per call, not on every
     * emission; the mapper then runs for each combined status, Wi-Fi and connection update.
     */
    override fun networkInfoBarModel(context: Context): Observable<NetworkInfoModel> {
        val accentColor = context.getColorFromAttr(R.attr.colorAccent)
        val secondaryColor = context.getColorFromAttr(android.R.attr.textColorSecondary)

        val deviceCountText = context.getString(R.string.fragment_discovery_list_top_bar_device_count_format)

        // The "(%1$s)" pattern is handed to networkInfoBarFormatter together with the secondary
        // and accent colors.
        val deviceCountFormatter = networkInfoBarFormatter(
            context, secondaryColor, accentColor, "(%1\$s)"
        )

        return Observables
            .combineLatest(
                subnetDiscoveryStatusStream,
                wifiConnectionStream,
                networkConnectionStream
            )
            .map(
                networkInfoBarMapper(
                    context,
                    secondaryColor,
                    accentColor,
                    deviceCountFormatter,
                    deviceCountText,
                    ""
                )
            )
            .distinctUntilChanged()
    }

    /**
     * Uses the smoothed status, so the in-progress bar receives the intermediate progress values
     * rather than only the raw updates.
     */
    override fun subnetScanInfoModel(context: Context): Observable<SubnetScanInfoModel> {
        val text = context.getString(R.string.fragment_discovery_list_top_bar_in_progress_message)

        return subnetDiscoveryStatusSmoothenedStream
            .map(subnetScanInfoMapper(text))
            .distinctUntilChanged()
    }

    /**
     * startWith supplies a default ToolbarModel before the persistent state first emits, and
     * distinctUntilChanged drops a mapped state equal to that default.
     */
    override fun toolbarModel(context: Context): Observable<ToolbarModel> = uiPersistentStateObservable
        .map(toolbarModelMapper())
        .startWith(ToolbarModel())
        .distinctUntilChanged()

    /**
     * Model returned whenever the warning is not shown: it is dismissed, no CloudKey is in the
     * results, or result data is null.
     */
    private fun getHiddenBottomWarning(): BottomWarningModel {
        return BottomWarningModel(
            isDisplayed = false,
            text = "",
            textColor = Int.MAX_VALUE,
            backgroundColor = Int.MAX_VALUE
        )
    }

    /**
     * Re-evaluated on every device result and every discovery list state change; observeOn moves
     * the mapping, including the resource lookups, onto the view model's scheduler.
     */
    override fun bottomWarning(context: Context): Observable<BottomWarningModel> =
        Observables.combineLatest(discoveredDevicesStream, uiStateManager.observeDiscoveryListState().toObservable())
            .observeOn(scheduler)
            .map { (result, state) ->
                if (!state.cloudKeyWarningDismissed) {
                    // Finds the first device whose Ubnt product type is a CloudKey; null result
                    // data yields null and therefore the hidden model.
                    val foundCloudkey = result.data
                        ?.find { device -> device.resultUbnt?.ubntProduct?.type is Unifi.Networking.CloudKey }

                    if (foundCloudkey != null) {
                        val text = context.getString(R.string.fragment_discovery_cloudkey_on_lan_detected)
                        val textColor = context.getColorCompat(R.color.default_text_heavy_inverse)
                        val backgroundColor = context.getColorFromAttr(R.attr.bgWarningRow)

                        return@map BottomWarningModel(
                            isDisplayed = true,
                            text = text,
                            textColor = textColor,
                            backgroundColor = backgroundColor
                        )
                    }
                }

                getHiddenBottomWarning()
            }

    // Devices list model
    override fun devicesListModel(context: Context): Observable<DevicesListModel> {
        // Resources are resolved once per call and shared by every item model built from later
        // emissions.
        val lastIPSegmentColor = context.getColorFromAttr(android.R.attr.textColorHighlight)
        val lightFontTypeface = context.getFont(R.font.roboto_light)
        val regularFontTypeface = context.getFont(R.font.roboto_regular)
        val knownDeviceNameTextColor = context.getColorFromAttr(android.R.attr.textColorPrimary)
        val unknownDeviceNameTextColor = context.getColorFromAttr(android.R.attr.textColorSecondary)
        val unknownNametext = context.getString(R.string.fragment_discovery_list_name_unknown)
        // mutate() gives this star drawable its own state before tinting, so the tint does not
        // spread to other drawables loaded from the same resource.
        val favoriteSpannable = context
            .getVectorDrawable(R.drawable.ic_star_black_16dp)
            .mutate()
            .tint(context.getColorFromAttr(R.attr.iconColorFavorite))
            .toImageSpannable()

        // Destructuring follows DeviceListModelData's field order: results, persistent UI state,
        // scan-finished flag, connection.
        return discoveryListDataStream
            .map { (
                       result,
                       uiPersistentState,
                       subnetScanFinised,
                       networkConnection) ->

                val comparator = uiPersistentState.sortType.toDeviceComparator

                // Search filter applied
                val matchingResults = result.data.orEmpty()
                    .filter(filter.filterFunc)

                // partition puts matching devices in first and the rest in second. With
                // favoritesOnTop off the predicate is always false, so favoriteItems is empty and
                // every device lands in unFavoriteItems. Each half is then sorted separately with
                // the same comparator.
                if (matchingResults.isNotEmpty()) {
                    // Places favorite devices on top of devices list if favoritesOnTop is set
                    val categorizeDevicesPredicate: (DiscoveryResult) -> Boolean = { uiPersistentState.favoritesOnTop && it.deviceInfo?.favorite == true }

                    val devicesPartition = matchingResults
                        .partition(categorizeDevicesPredicate)

                    // Create item models
                    fun List<DiscoveryResult>.toDiscoveredItemModels(): List<DeviceListItemModel> = this
                        .sortedWith(comparator)
                        .map {
                            // The prefix is null when the connection has no IPv4 address, and then
                            // no IP segment is highlighted.
                            it.toDiscoveryItemModel(
                                context,
                                networkConnection.ipv4Address?.netmaskPrefix,
                                lastIPSegmentColor,
                                lightFontTypeface,
                                regularFontTypeface,
                                knownDeviceNameTextColor,
                                unknownDeviceNameTextColor,
                                unknownNametext,
                                favoriteSpannable
                            )
                        }

                    DevicesListModel.Results(
                        favoriteItems = devicesPartition.first.toDiscoveredItemModels(),
                        unFavoriteItems = devicesPartition.second.toDiscoveredItemModels()
                    )
                } else {
                    // The first matching case wins. A mobile connection with zero devices reports
                    // CELLULAR_CONNECTION, not NOTHING_FOUND. Null result data passes every data
                    // check and ends as SCAN_IN_PROGRESS, whether or not the scan has finished.
                    val resultsData = result.data
                    DevicesListModel.Empty(
                        emptyReason = when {
                            // No network connection
                            networkConnection.type == NetworkConnection.Type.DISCONNECTED -> EmptyDiscoveryReason.NO_NETWORK_CONNECTION
                            networkConnection.type == NetworkConnection.Type.MOBILE -> EmptyDiscoveryReason.CELLULAR_CONNECTION
                            // If we currently connected to network, but no devices was found
                            resultsData != null && resultsData.isEmpty() -> EmptyDiscoveryReason.NOTHING_FOUND
                            // Devices were found, but none of them matches the search query
                            resultsData != null && resultsData.isNotEmpty() && matchingResults.isEmpty() -> EmptyDiscoveryReason.NOT_MATCH_SEARCH_QUERY
                            // If intermediate results is empty
                            matchingResults.isEmpty() && !subnetScanFinised -> EmptyDiscoveryReason.SCAN_IN_PROGRESS
                            // Fallback
                            else -> EmptyDiscoveryReason.SCAN_IN_PROGRESS
                        }
                    )
                }
            }
            .distinctUntilChanged()
    }

    private fun DiscoveryResult.toDiscoveryItemModel(
        context: Context,
        ipv4NetmaskPrefix: Short?,
        lastIPSegmentColor: Int,
        lightFontTypeface: Typeface,
        regularFontTypeface: Typeface,
        knownDeviceNameTextColor: Int,
        unknownDeviceNameTextColor: Int,
        unknownNametext: String,
        favoriteSpannable: Spannable
    ): DeviceListItemModel {

        // A custom name from deviceInfo takes precedence over the discovered name; only when both
        // are null is the unknown-name text shown, in the secondary color.
        val mergedName = SpannableStringBuilder()
            .append(
                (this.deviceInfo?.customName ?: this.name)
                    ?.toSpannableString()
                    ?.foregroundColor(knownDeviceNameTextColor)
                    ?: run {
                        unknownNametext
                            .toSpannableString()
                            .foregroundColor(unknownDeviceNameTextColor)
                    }
            )

        // The favorite star is appended after a space, so it trails whichever name was chosen.
        if (this.deviceInfo?.favorite == true) {
            mergedName.append(" ").append(favoriteSpannable)
        }

        // The typeface is regular whenever a discovered or custom name exists and light only for
        // the unknown-name placeholder; the MAC is formatted with ':' separators.
        return DeviceListItemModel(
            id = this.id,
            ip = getIPv4AddressCharSequence(
                this.ipAddress,
                ipv4NetmaskPrefix,
                lastIPSegmentColor
            ),
            name = mergedName,
            nameTypeface = this.name?.let { regularFontTypeface }
                ?: if (this.deviceInfo?.customName != null) regularFontTypeface else lightFontTypeface,
            vendor = this.vendor?.displayName,
            mac = this.hwAddress?.format(":"),
            reachable = this.resultSubnet?.reachable,
            alias = this.model,
            imageModel = this.toImageModel(true),
            tags = this.tags(context, false)
        )
    }

    /**
     * For IPv4 the host part is colored after as many dots as there are whole network octets.
     * Other address types get a plain user-friendly string with no span.
     */
    private fun getIPv4AddressCharSequence(
        inetAddress: InetAddress,
        netmaskPrefix: Short?,
        lastIPSegmentColor: Int
    ): CharSequence = when (inetAddress) {
        is Inet4Address -> {
            // Whole octets covered by the prefix: /24 or more gives 3, /20 gives 2, /8 gives 1,
            // below /8 gives 0.
            val netmaskDots = netmaskPrefix?.let {
                when {
                    it >= 24 -> 3
                    it >= 16 -> 2
                    it >= 8 -> 1
                    else -> 0
                }
            }

            val charSequence = inetAddress.hostAddress.toSpannableString()
            val foregroundColorSpan = ForegroundColorSpan(lastIPSegmentColor)

            // Highlight starts right after the dot ending the network part; without such dot nothing is highlighted
            var index = charSequence.length
            var dotCount = 0
            for (i in 0 until charSequence.length) {
                if (charSequence[i] == '.') {
                    dotCount++
                    if (netmaskDots != null && dotCount == netmaskDots) {
                        index = minOf(i + 1, charSequence.length)
                        break
                    }
                }
            }

            // The span runs from index to the end; when index equals the length it covers no
            // characters.
            charSequence.setSpan(
                foregroundColorSpan,
                index,
                charSequence.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            charSequence
        }
        else -> inetAddress.toUserFriendlyString().toSpannableString()
    }

    /**
     * Both texts are resolved once; the mapper combines the smoothed status with connection
     * changes to choose between them.
     */
    override fun releaseToRefreshModel(context: Context): Observable<ReleaseToRefreshHeaderModel> {
        val pullToRefreshText = context.getString(R.string.fragment_discovery_list_release_to_rescan)
        val discoveryInProgressText = context.getString(R.string.fragment_discovery_list_startin_discovery)
        return Observables
            .combineLatest(
                subnetDiscoveryStatusSmoothenedStream,
                networkConnectionManager.observe()
            )
            .map(
                releaseToRefreshMapper(
                    pullToRefreshText,
                    discoveryInProgressText
                )
            )
            .distinctUntilChanged()
    }

    // Smoothens progress value changes by emitting intermediate values between updates
    private fun Observable<Int>.smoothProgressValueChanges(): Observable<Int> {
        // Holds the most recently emitted progress, one subject per call, so each smoothed stream
        // keeps its own position.
        val currentProgress = BehaviorSubject.create<Int>()

        // startWith first emits the upstream's first value and records it in currentProgress, then
        // subscribes to the upstream itself. Each value is switch-mapped, so a new value cancels
        // the previous inner stream. Every emitted value is written back to currentProgress for
        // the mapper to read.
        return startWith(
            firstOrError()
                .doOnSuccess(updateCurrentValueSubjectOnFirst(currentProgress))
                .toObservable()
        )
            .switchMap(smoothProgressSwitchMapper(this@DiscoveryListFragmentModelImpl, currentProgress))
            .doOnNext(smoothProgressOnNext(currentProgress))
    }

    /**
     * Snapshot produced by discoveryListDataCombiner; its property order defines the destructuring
     * in devicesListModel.
     */
    private data class DeviceListModelData(
        val results: DataResult<List<DiscoveryResult>>,
        val uiPersistentState: DiscoveryListPersistentState,
        val subnetScanFinised: Boolean,
        val networkConnection: NetworkConnection
    )
}
