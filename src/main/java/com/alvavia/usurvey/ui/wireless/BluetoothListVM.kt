package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.usurvey.R
import com.alvavia.usurvey.common.color.ColorPalette
import com.alvavia.usurvey.common.device.icon.SignalTextFormatter
import com.alvavia.usurvey.common.filter.DeviceFilter
import com.alvavia.usurvey.common.res.ConnectionIcon
import com.alvavia.usurvey.common.res.Text
import com.alvavia.usurvey.common.view.state.ContentState
import com.alvavia.usurvey.core.bluetooth.BleDevice
import com.alvavia.usurvey.core.bluetooth.BluetoothScanner
import com.alvavia.usurvey.core.bluetooth.ScanMode
import com.alvavia.usurvey.core.bluetooth.stats.BleStatistics
import com.alvavia.usurvey.core.discovery.DiscoveryManager
import com.alvavia.usurvey.core.discovery.model.DiscoveredDevice
import com.alvavia.usurvey.core.system.permissions.PermissionsManager
import com.alvavia.usurvey.core.system.settings.SystemSettingsManager
import com.alvavia.usurvey.core.ui.state.UiStateManager
import com.alvavia.usurvey.mac.DeviceKey
import com.alvavia.usurvey.mac.DeviceMap
import com.alvavia.usurvey.radio.RadioType
import com.alvavia.usurvey.ui.app.wireless.badge.Badge
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothList
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.items.ListItem
import com.alvavia.usurvey.ui.arch.routing.Route
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.discovery.DeviceIconMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import java.util.ArrayList
import java.util.Locale

/**
 * Builds the Bluetooth list state and rows from scan results, the search filter, signal statistics
 * and discovered devices.
 */
class BluetoothListVM(
    private val bluetoothScanner: BluetoothScanner,
    statistics: BleStatistics,
    uiStateManager: UiStateManager,
    permissionsManager: PermissionsManager,
    systemSettingsManager: SystemSettingsManager,
    private val searchQueryFilter: DeviceFilter<BleDevice>,
    private val viewRouter: ViewRouter,
    discoveryManager: DiscoveryManager,
) : BluetoothList.VM(), SignalTextFormatter {

    /**
     * Each distinct list config restarts the scan with its own sorting. The shared replay(1) hands
     * the latest list to the filter, the state and click handling without starting another scan.
     */
    private val scanResults: Flowable<List<BleDevice>> = uiStateManager
        .observeBluetoothListConfig().distinctUntilChanged()
        .switchMap { listConfig ->
            bluetoothScanner.observeDevices(ScanMode.PERFORMANCE)
                .map(SortedDevicesMapper(listConfig))
        }
        .doOnError(ErrorLogger)
        .replay(1)
        .refCount()

    /**
     * Re-runs whenever results or the query change. The query value is ignored and the predicate
     * is read fresh, so it reflects the current query.
     */
    private val filteredDevices = Flowables.combineLatest(scanResults, searchQueryFilter.observeQuery().toFlowable(BackpressureStrategy.LATEST))
        .map { (results, _) ->
            val filter = searchQueryFilter.predicate()
            // Keeps the sorted order of the scan results.
            ArrayList<BleDevice>().apply {
                for (device in results) if (filter(device)) add(device)
            }
        }
        .replay(1)
        .refCount()

    // Emits false right away and true once the scan has run for 5 seconds
    private val permissionsReady = Observables.combineLatest(permissionsManager.observePermissions(), systemSettingsManager.observeSettings())
        .observeOn(scheduler)
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap(ScanTimerTrigger)
        .replay(1)
        .refCount()

    private val listItems: Flowable<List<ListItem>> = Flowables.combineLatest(
        filteredDevices,
        statistics.observeStats(),
        discoveryManager.discoveredDevices().toFlowable(BackpressureStrategy.LATEST)
    ) { bleDevices, stats, discoveredDevices ->
        val discovered = DeviceMap<DiscoveredDevice>()
        // Indexes discovered devices by MAC so BLE rows can borrow their name and icon. Entries
        // without a MAC are skipped.
        discoveredDevices.data?.mapNotNull { discoveredDevice ->
            discoveredDevice.mac?.also { mac -> discovered[DeviceKey.of(mac)] = discoveredDevice }
        }
        bleDevices.map { device ->
            val key = DeviceKey.of(device.mac)
            val disoveredDevice = discovered[key]
            val defaultIcon = device.resolveIcon(false)

            // A discovered name takes precedence over the advertised BLE name.
            val title = disoveredDevice?.name ?: device.name
            val icon = disoveredDevice?.let { DeviceIconMapper.deviceIcon(it, false, defaultIcon) } ?: defaultIcon
            // Unnamed devices show their colon-separated MAC in secondary color. Named ones show
            // the name in primary color.
            val mac = when (title) {
                null -> {
                    val formattedMac = device.mac.format(":")
                    Text.Spannable(device.mac.format(":"), formatter = SecondaryTitleFormatter(formattedMac))
                }
                else -> Text.Spannable(title, formatter = PrimaryTitleFormatter(title))
            }
            val titleColor = when (title) {
                null -> ColorPalette.textSecondary()
                else -> ColorPalette.textPrimary()
            }
            // Locale.US keeps the uppercasing independent of the device locale. A missing vendor
            // shows the virtual vendor text.
            val vendor = device.vendor?.name?.let { Text.Plain(it.uppercase(Locale.US)) }
                ?: Text.Resource(R.string.vendor_virtual)

            // Badges appear in this fixed order: booting, first party, factory, BLE radio.
            val badges = ArrayList<Badge>()
            if (device.state == BleDevice.State.BOOTING) badges.add(Badge.booting())
            if (device.isFirstParty) badges.add(Badge.firstParty())
            if (device.state == BleDevice.State.FACTORY) badges.add(Badge.factory())
            if (RadioType.BLE in device.radios) badges.add(Badge.radio(RadioType.BLE))

            // First-party devices get the richer Device row. All others get a Simple row carrying
            // signal values.
            if (device.isFirstParty) {
                ListItem.Device(
                    id = formatTitle(device),
                    icon = icon,
                    title = mac,
                    titleColor = titleColor,
                    vendor = vendor,
                    badges = badges
                )
            } else {
                ListItem.Simple(
                    id = formatTitle(device),
                    icon = icon,
                    title = mac,
                    titleColor = titleColor,
                    vendor = vendor,
                    contextText = device.signal,
                    deviceType = stats[device.mac]?.signal ?: device.signal,
                    badges = badges
                )
            }
        }
    }
        .replay(1)
        .refCount()

    private val placeholderIcon: ConnectionIcon = ConnectionIcon.ImageIcon(R.drawable.img_devices_ble)

    override fun releaseResources() {
        observeViewRequests()
    }

    /**
     * The MAC without separators is the row id. Click handling matches rows back to devices by it.
     */
    private fun formatTitle(device: BleDevice): String = device.mac.format("")

    /**
     * Searching wins until the timer fires, even with results already found. distinctUntilChanged
     * stops repeated pushes of the same state.
     */
    private val stateFlow = Flowables.combineLatest(
        scanResults,
        filteredDevices,
        permissionsReady
    ) { scanResults, items, scanTimerTriggered ->
        when {
            items.isEmpty() && !scanTimerTriggered -> ContentState.Searching(Text.Resource(R.string.fragment_ble_list_searching))
            // Devices were found, but the search filter hid every one of them.
            items.isEmpty() && scanResults.isNotEmpty() -> ContentState.Empty(placeholderIcon, Text.Resource(R.string.fragment_ble_list_empty_filter_enabled_message), Text.Empty)
            items.isEmpty() -> ContentState.Empty(placeholderIcon, Text.Resource(R.string.fragment_ble_list_empty_message), Text.Empty)
            else -> ContentState.Ready
        }
    }.distinctUntilChanged().replay(1).refCount()

    override val stateLiveData: LiveData<ContentState> = stateFlow.toLiveData()

    override val listLiveData: LiveData<List<ListItem>> = listItems.toLiveData()

    /**
     * Looks the clicked id up in the latest scan results. An unknown id or a null route finishes
     * quietly. A newer click cancels a pending one.
     */
    private fun observeViewRequests() = observeViewRequests(scheduler)
        .ofType(BluetoothList.ListEvent.ItemSelected::class.java)
        .switchMapCompletable { request ->
            scanResults.firstOrError()
                .flatMapCompletable { scanResults ->
                    scanResults.firstOrNull { formatTitle(it) == request.id }
                        ?.let { device ->
                            viewRouter.navigate(Route.ShowDevice(device.mac))
                                ?: Completable.complete()
                        }
                        ?: Completable.complete()
                }
        }
        .subscribeUntilCleared()
}
