/*
 * Builds the Bluetooth device list screen from reactive streams. The list configuration from UI
 * state drives a scan, and its sorted results are filtered by the user's search query. The
 * filtered devices are then merged with signal statistics and the discovery cache to form list
 * rows. A separate stream uses the scan results, the filtered devices and a permission-driven
 * timer to pick between the loading, empty and loaded screen states. Every stream is shared
 * through replay(1).refCount(), so late subscribers get the latest value. Row clicks are turned
 * into device-detail routing once onViewModelCreated subscribes to view requests.
 */
package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.model.bluetooth.BluetoothDeviceSignalStatistics
import com.alvavia.usurvey.model.bluetooth.BluetoothScanType
import com.alvavia.usurvey.model.bluetooth.BluetoothSurveyManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.bluetooth.BluetoothDeviceBadgeCreators
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothDeviceAdapter.Item
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothList
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.common.UserSearchFilter
import com.alvavia.usurvey.ui.common.device.GenericDeviceUtils
import com.alvavia.usurvey.ui.discovery.icon
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.content.ScreenContent
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import java.util.ArrayList
import java.util.Locale

class BluetoothListVM(
    private val bluetoothScanner: BluetoothSurveyManager,
    statistics: BluetoothDeviceSignalStatistics.Manager,
    uiStateManager: AppUIStateManager,
    permissionsManager: PermissionsManager,
    systemSettingsManager: SystemSettingsManager,
    private val searchQueryFilter: UserSearchFilter<BluetoothDevice>,
    private val viewRouter: ViewRouter,
    discoveryManager: DiscoveryManager,
) : BluetoothList.VM() {

    /**
     * Repeated equal configurations are dropped. Each real change cancels the running scan through
     * switchMap and starts a new PERFORMANCE scan sorted by the new config. Errors are logged and
     * still passed downstream. The shared refCount lets filteredDevices, stateFlow and the click
     * handler use one scan, and disposes it when none of them is subscribed.
     */
    private val scanResults: Flowable<List<BluetoothDevice>> = uiStateManager
        .observeBluetoothListState().distinctUntilChanged()
        .switchMap { listConfig ->
            bluetoothScanner.scan(BluetoothScanType.PERFORMANCE)
                .map(SortedDevicesMapper(listConfig))
        }
        .doOnError(ErrorLogger)
        .replay(1)
        .refCount()

    /**
     * The filter runs again whenever the sorted results or the search query change. The query
     * emission's value itself is ignored, and the current filter function is read instead. So
     * getFilterFunc must already reflect a change by the time observeChanges emits.
     */
    private val filteredDevices = Flowables.combineLatest(scanResults, searchQueryFilter.observeChanges().toFlowable(BackpressureStrategy.LATEST))
        .map { (results, _) ->
            val filter = searchQueryFilter.getFilterFunc()
            // A fresh list keeps the scan's sort order and drops only the devices the filter
            // rejects.
            ArrayList<BluetoothDevice>().apply {
                for (device in results) if (filter(device)) add(device)
            }
        }
        .replay(1)
        .refCount()

    // Emits false right away and true once the scan has run for 5 seconds
    private val permissionsReady = Observables.combineLatest(permissionsManager.grantedPermissions(), systemSettingsManager.observeLocationServicesEnabledState())
        .observeOn(scheduler)
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap(ScanTimerTrigger)
        .replay(1)
        .refCount()

    /**
     * Every row is rebuilt when the filtered list, the signal statistics or the discovery cache
     * emits. Rows keep the order of filteredDevices.
     */
    private val listItems: Flowable<List<Item>> = Flowables.combineLatest(
        filteredDevices,
        statistics.all,
        discoveryManager.allTimeResultsCache
    ) { bleDevices, stats, discovered ->
        // Discovered devices are keyed by MAC, so Bluetooth rows can borrow their name and icon.
        bleDevices.map { device ->
            val key = DeviceId(device.mac)
            // When the discovery cache has no entry for this MAC, this is null, and the title and
            // icon fall back to the Bluetooth data.
            val disoveredDevice = discovered[key]
            val defaultIcon = device.type?.icon ?: GenericDeviceUtils.fallbackGenericDeviceIcon()

            val title = disoveredDevice?.name ?: device.name
            val icon = disoveredDevice?.icon(false, defaultIcon) ?: defaultIcon
            // When neither source has a name, the row shows the MAC joined with colons in
            // secondary text colour. A named device shows its name in primary colour.
            val mac = when (title) {
                null -> {
                    val formattedMac = device.mac.format(":")
                    Text.Factory(formattedMac, factory = SecondaryTitleFormatter(formattedMac))
                }
                else -> Text.Factory(title, factory = PrimaryTitleFormatter(title))
            }
            // Locale.US keeps the uppercasing independent of the device locale. A device with no
            // vendor shows the vendor_virtual string instead.
            val vendor = device.vendor?.name?.let { Text.String(it.uppercase(Locale.US)) }
                ?: Text.Resource(R.string.vendor_virtual)

            // Badges appear in this fixed order: booting, connected, factory, then the radios.
            val badges = ArrayList<SimpleBadge.Model>()
            if (device.status == BluetoothDevice.Status.BOOTING) badges.add(BluetoothDeviceBadgeCreators.booting())
            if (device.connected) badges.add(BluetoothDeviceBadgeCreators.connected())
            if (device.status == BluetoothDevice.Status.FACTORY) badges.add(BluetoothDeviceBadgeCreators.factory())
            // Sorting supportedTypes gives the radio badges the same order on every update,
            // whatever order the collection yields.
            device.supportedTypes.sorted().forEach { badges.add(BluetoothDeviceBadgeCreators.type(it)) }

            // Connected devices get the row without signal values. All others carry the current
            // and the best signal.
            if (device.connected) {
                // The id is the MAC with no separators, which is the same string the click handler
                // matches against.
                Item.DeviceConnected(
                    id = formatTitle(device),
                    connectionIcon = icon,
                    title = mac,
                    titleTypeface = Typefaces.REGULAR,
                    subtitle = vendor,
                    badges = badges
                )
            } else {
                // signalBest falls back to the current signal when the statistics hold no entry
                // for this MAC.
                Item.Device(
                    id = formatTitle(device),
                    connectionIcon = icon,
                    title = mac,
                    titleTypeface = Typefaces.REGULAR,
                    subtitle = vendor,
                    signal = device.signal,
                    signalBest = stats[device.mac]?.best ?: device.signal,
                    badges = badges
                )
            }
        }
    }
        .replay(1)
        .refCount()

    /**
     * This icon is shown in both empty states.
     */
    private val placeholderIcon: Image = Image.Res(R.drawable.img_devices_ble)

    /**
     * Row-click handling starts here and lasts until the view model is cleared.
     */
    override fun onViewModelCreated() {
        observeViewRequests()
    }

    /**
     * Row ids and click lookup both call this, so they stay consistent with each other.
     */
    private fun formatTitle(device: BluetoothDevice): String = device.mac.format("")

    /**
     * The cases are checked in order. Loading wins over both empty messages until the timer emits
     * true.
     */
    private val stateFlow = Flowables.combineLatest(
        scanResults,
        filteredDevices,
        permissionsReady
    ) { scanResults, items, scanTimerTriggered ->
        when {
            // For example, with no matching devices and the timer still false, the screen shows
            // Loading. Once the 5 seconds pass, it falls through to an Empty state.
            items.isEmpty() && !scanTimerTriggered -> ScreenContent.State.Loading(Text.Resource(R.string.fragment_ble_list_searching))
            // Here the scan found devices but the search filter removed them all, so the
            // filter-specific empty message is shown.
            items.isEmpty() && scanResults.isNotEmpty() -> ScreenContent.State.Empty(placeholderIcon, Text.Resource(R.string.fragment_ble_list_empty_filter_enabled_message), Text.Hidden)
            // Here the scan found nothing at all after the timer fired.
            items.isEmpty() -> ScreenContent.State.Empty(placeholderIcon, Text.Resource(R.string.fragment_ble_list_empty_message), Text.Hidden)
            else -> ScreenContent.State.Loaded
        }
    }.distinctUntilChanged().replay(1).refCount()

    /**
     * distinctUntilChanged in stateFlow keeps LiveData from re-posting an equal state.
     */
    override val contentState: LiveData<ScreenContent.State> = stateFlow.toLiveData()

    override val results: LiveData<List<Item>> = listItems.toLiveData()

    /**
     * Looks the clicked id up in the latest scan results. An unknown id finishes quietly. A newer
     * click cancels a pending one.
     */
    private fun observeViewRequests() = subscribeCompletableUntilCleared(viewRequests(scheduler)
        .ofType(BluetoothList.Request.ResultClicked::class.java)
        .switchMapCompletable { request ->
            scanResults.firstOrError()
                .flatMapCompletable { scanResults ->
                    scanResults.firstOrNull { formatTitle(it) == request.id }
                        ?.let { device ->
                            viewRouter.postRouterEvent(ViewRouting.Event.BluetoothDeviceDetail(device.mac))
                        }
                        ?: Completable.complete()
                }
        })
}
