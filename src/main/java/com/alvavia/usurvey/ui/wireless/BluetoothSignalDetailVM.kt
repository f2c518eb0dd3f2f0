/*
 * Drives the Bluetooth signal detail screen for the device whose MAC is deviceMac. One shared
 * PERFORMANCE scan is narrowed to that device and fans out into the signal, toolbar, name, MAC and
 * detail rows. requiredDeviceStream keeps showing the last device seen while scans miss it,
 * whereas the signal-based outputs see the miss and fall back to an unavailable value. Signal
 * statistics, LAN discovery results and a one-off GATT read of standard characteristics are merged
 * in alongside. onViewModelCreated wires the beeper, switched from the toolbar and tied to the
 * resumed lifecycle, and the clicks on the manufacturer row and the discovered-device row.
 */
package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.bluetooth.BluetoothSignalStrength
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.model.bluetooth.BluetoothDeviceSignalStatistics
import com.alvavia.usurvey.model.bluetooth.BluetoothScanType
import com.alvavia.usurvey.model.bluetooth.BluetoothSurveyManager
import com.alvavia.usurvey.model.bluetooth.le.BleCommonCharacteristicsReader
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.app.wireless.bluetooth.detail.BluetoothSignalDetail
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.discovery.DiscoveryResultUIMixin
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineCompactAdapter
import com.alvavia.usurvey.utility.nullIfBlank
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables

class BluetoothSignalDetailVM(
        surveyManager: BluetoothSurveyManager,
        statistics: BluetoothDeviceSignalStatistics.Manager,
        deviceManager: DeviceManager,
        val beeper: IRssiBeeper,
        private val analytics: Analytics,
        val router: ViewRouter,
        networkConnectionManager: NetworkConnectionManager,
        discoveryManager: DiscoveryManager,
        characteristicsReader: BleCommonCharacteristicsReader
) : BluetoothSignalDetail.VM(), SignalDetailVmMixin, DiscoveryResultUIMixin, SignalStrengthUiMixin {

    /**
     * Holds the last non-null match only, so a scan that no longer sees the device keeps the
     * previous result, and requiredDeviceStream starts from it.
     */
    private var latestDevice: BluetoothDevice? = null
    /**
     * Starts as false, so the beeper is off and the toolbar offers the start action until a Start
     * request arrives. Both toolbarModel and the beeper read the current flag from here.
     */
    val beeperEnabled: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(false)

    /**
     * Each scan becomes the device whose MAC equals this screen's, or an empty NullableValue when
     * none matches. replay(1).refCount() shares one scan among all subscribers and gives late
     * subscribers the last value.
     */
    val deviceStream: Flowable<NullableValue<BluetoothDevice>> = surveyManager.scan(BluetoothScanType.PERFORMANCE)
            .map { devices -> NullableValue(devices.firstOrNull { device -> device.mac == deviceMac }) }
            .doOnNext { result -> result.component1()?.let { latestDevice = it } }
            .distinctUntilChanged()
            .subscribeOn(scheduler)
            .replay(1)
            .refCount()

    // starts with the last known result before the scan delivers a new one
    private val requiredDeviceStream = deviceStream
            // Read at subscription time rather than construction.
            .startWith(Flowable.fromCallable { NullableValue(latestDevice) })
            .flatMap { result -> result.component1()?.let { Flowable.just(it) } ?: Flowable.empty() }
            .distinctUntilChanged()
            .subscribeOn(scheduler)
            .replay(1)
            .refCount()

    /**
     * Holds an empty value whenever the scan misses the device, so signal-driven parts show the
     * loss instead of the last reading. It is replayed so that the beeper and the signal LiveData
     * share one upstream.
     */
    val latestSignal: Flowable<NullableValue<SignalStrength>> = deviceStream
            .map { result -> NullableValue<SignalStrength>(result.component1()?.signal) }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * A missing signal is replaced with BluetoothSignalStrength.Unavailable, so this LiveData
     * never holds null.
     */
    override val signalStrength: LiveData<SignalStrength> = latestSignal
            .map { result -> result.component1() ?: BluetoothSignalStrength.Unavailable }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Rebuilt whenever a scan result or the beeper flag changes. The title is the signal quality,
     * or Text.Hidden when the device is missing. The menu is built from the flag, with the Start
     * and Stop requests as its two actions.
     */
    override val toolbarModel: LiveData<ReactiveToolbar.Model<BluetoothSignalDetail.Request>> = Flowables.combineLatest(deviceStream, beeperEnabled) { result, beeperEnabled ->
                val quality = result.component1()
                        ?.signal?.quality
                        ?: Text.Hidden

                ReactiveToolbar.Model(quality, beeperMenu<BluetoothSignalDetail.Request>(beeperEnabled,
                        BluetoothSignalDetail.Request.Toolbar.Beeper.Start, BluetoothSignalDetail.Request.Toolbar.Beeper.Stop))
            }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * The best value seen so far and the last CHART_MAX_VALUE_COUNT samples of the device's
     * history.
     */
    override val signalChartData = Flowable.defer { statistics.get(deviceMac) }
            .map { stats -> chartOf(stats.best, stats.history) }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Only emits for a device that has been seen. A blank name falls back to the generic string
     * resource.
     */
    override val name: LiveData<Text> = requiredDeviceStream
            .map { device ->
                when (val name = device.name.nullIfBlank()) {
                    null -> Text.Resource(R.string.generic)
                    else -> Text.String(value = name)
                }
            }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Bluetooth devices get no badges here: a single empty list is emitted.
     */
    override val badges: LiveData<List<SimpleBadge.Model>> = Flowable.just(emptyList<SimpleBadge.Model>())
            .toLiveData()

    /**
     * Shows the MAC address with colon separators.
     */
    override val mac: LiveData<Text> = requiredDeviceStream
            .map<Text> { device ->
                Text.String(device.mac.format(":"))
            }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * The LAN discovery's result with the same MAC, shown as a row that opens its detail.
     */
    override val discoveredDeviceDetail: LiveData<DeviceItem.Model> = Flowables
            .combineLatest(discoveryManager.allTimeResultsCache, networkConnectionManager.state) { results, connection ->
                results[DeviceId(deviceMac)]?.asItemModel(connection) ?: DeviceItem.Model.Unavailable
            }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Looks up the same DeviceId as discoveredDeviceDetail. Only the click handler reads it,
     * taking its first emission at click time.
     */
    private val discoveredDeviceStream = discoveryManager.allTimeResultsCache
            .map { results -> NullableValue(results[DeviceId(deviceMac)]) }

    /**
     * Read over GATT, once the device shows that it takes connections (only an LE scan finds
     * those), each time the detail comes on screen; none until then, and none when the read fails.
     */
    private val commonCharacteristics: Flowable<Map<BleCommonCharacteristicsReader.Characteristic, String>> = requiredDeviceStream
            .filter { device -> device.connectable }
            .firstElement()
            .flatMapSingleElement { device -> characteristicsReader.read(device.bluetoothMac) }
            .onErrorComplete()
            .toFlowable()
            .startWith(emptyMap<BleCommonCharacteristicsReader.Characteristic, String>())
            .replay(1)
            .refCount()

    /**
     * The vendor row comes first when the vendor is known, then one row per characteristic the
     * read returned. Because commonCharacteristics starts with an empty map, the vendor row
     * appears without waiting for the GATT read, and the characteristic rows are added once the
     * read succeeds.
     */
    override val details = Flowables
            .combineLatest(requiredDeviceStream, commonCharacteristics) { device, characteristics ->
                mutableListOf<KeyValueTwoLineCompactAdapter.Item>().apply {

                    // Only the recognised JALTATOR vendor record is highlighted and clickable. Its
                    // clicks come back with DetailRecord.MANUFACTURER's id and are handled in
                    // handleDetailsClicks.
                    device.vendor
                            ?.let { vndr ->
                                val isUserVendor = vndr is Vendor.Recognized && vndr.record == Vendor.Record.JALTATOR
                                add(KeyValueTwoLineCompactAdapter.Item.Result(
                                        KeyValue.Item.new(
                                                id = DetailRecord.MANUFACTURER.id,
                                                key = Text.Resource(R.string.site_detail_manufacturer_title),
                                                value = Text.String(vndr.name),
                                                valueColor = if (isUserVendor) AppTheme.Color.TEXT_HIGHLIGHT.asCommon() else AppTheme.Color.TEXT_SECONDARY.asCommon(),
                                                clickable = isUserVendor)))
                            }

                    // Rows follow the enum's declaration order, and a characteristic missing from
                    // the read gets no row. A read that returns two values adds exactly two rows.
                    BleCommonCharacteristicsReader.Characteristic.values().forEach { characteristic ->
                        characteristics[characteristic]?.let { value ->
                            add(KeyValueTwoLineCompactAdapter.Item.Result(
                                    KeyValue.Item.new(
                                            id = characteristic.name,
                                            key = Text.Resource(characteristic.title),
                                            value = Text.String(value),
                                            valueColor = AppTheme.Color.TEXT_SECONDARY.asCommon())))
                        }
                    }
                } as List<KeyValueTwoLineCompactAdapter.Item>
            }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * All subscriptions last until onCleared.
     */
    override fun onViewModelCreated() {
        setupBeeper()
        handleDetailsClicks()
        handleDiscoveredDeviceClicks()
    }

    private fun setupBeeper() {
        // beepWhile reads both the enabled flag and the latest signal. The flowable is tied to
        // Lifecycle.State.RESUMED, so beeping follows the screen being in front as well as the
        // flag.
        val beepWhenResumed by lifecycleAwareFlowable(Lifecycle.State.RESUMED) {
            beeper.beepWhile(beeperEnabled, latestSignal)
        }
        // The delegate's flowable is subscribed once here and disposed on clear.
        disposeOnCleared(beepWhenResumed.subscribe())


        // Each beeper request is first reported to analytics through completeOnNext. doOnNext then
        // pushes true for Start and false for Stop into beeperEnabled, which updates both the
        // toolbar menu and the beeper.
        disposeOnCleared(viewRequests(scheduler).ofType(BluetoothSignalDetail.Request.Toolbar.Beeper::class.java)
                .completeOnNext { beeperAction ->
                    when (beeperAction) {
                        is BluetoothSignalDetail.Request.Toolbar.Beeper.Start -> analytics.reportEvent(AnalyticsEvent.SignalDetailAction.BeeperStart())
                        is BluetoothSignalDetail.Request.Toolbar.Beeper.Stop -> analytics.reportEvent(AnalyticsEvent.SignalDetailAction.BeeperStop())
                    }
                }
                .doOnNext { beeperAction ->
                    when (beeperAction) {
                        is BluetoothSignalDetail.Request.Toolbar.Beeper.Start -> beeperEnabled.onNext(true)
                        is BluetoothSignalDetail.Request.Toolbar.Beeper.Stop -> beeperEnabled.onNext(false)
                    }
                }
                .subscribe())
    }

    private fun handleDetailsClicks() {
        subscribeCompletableUntilCleared(viewRequests(scheduler).ofType(BluetoothSignalDetail.Request.DetailItemClicked::class.java)
                .flatMapCompletable { request ->
                    val sourceRecord = DetailRecord.values().find { it.id == request.id }
                    // Clicks are matched against DetailRecord ids. Characteristic rows use the
                    // characteristic names as ids, which never equal a record id, so their clicks
                    // take the else branch and do nothing.
                    when (sourceRecord) {
                        DetailRecord.MANUFACTURER -> {
                            // Uses the current replayed value, or waits for the first scan if none
                            // has arrived. A missing device or non-Jaltator vendor completes
                            // without routing.
                            deviceStream.firstOrError()
                                    .flatMapCompletable { nullableDevice ->
                                        val vendor = nullableDevice.component1()?.vendor
                                        // The vendor is checked again against the current device
                                        // rather than trusted from the row that was clicked, so a
                                        // device whose vendor has changed since the row was built
                                        // does not route.
                                        if (vendor is Vendor.Recognized && vendor.record == Vendor.Record.JALTATOR) {
                                            router.postRouterEvent(ViewRouting.Event.UbntWeb.Home)
                                        } else {
                                            Completable.complete()
                                        }
                                    }
                        }
                        else -> Completable.complete()
                    }
                })
    }

    /**
     * Opens the LAN discovery's detail of the same device; nothing happens while it has none.
     */
    private fun handleDiscoveredDeviceClicks() {
        subscribeCompletableUntilCleared(viewRequests(scheduler).ofType(BluetoothSignalDetail.Request.DiscoveredDeviceClicked::class.java)
                .flatMapCompletable {
                    // Routes with the discovery result's IP address string. A device unknown to
                    // the LAN discovery completes without routing.
                    discoveredDeviceStream.firstOrError()
                            .flatMapCompletable { result ->
                                result.component1()
                                        ?.let { router.postRouterEvent(ViewRouting.Event.DiscoveredDeviceDetail(it.ipAddressString)) }
                                        ?: Completable.complete()
                            }
                })
    }

    /**
     * Maps each characteristic to its row title. The when is an exhaustive expression over the
     * enum, so a new Characteristic constant needs a string here before the code compiles.
     */
    private val BleCommonCharacteristicsReader.Characteristic.title: Int
        get() = when (this) {
            BleCommonCharacteristicsReader.Characteristic.MANUFACTURER_NAME -> R.string.bluetooth_device_detail_manufacturer_name
            BleCommonCharacteristicsReader.Characteristic.MODEL_NUMBER -> R.string.bluetooth_device_detail_model_number
            BleCommonCharacteristicsReader.Characteristic.SERIAL_NUMBER -> R.string.bluetooth_device_detail_serial_number
            BleCommonCharacteristicsReader.Characteristic.HARDWARE_REVISION -> R.string.bluetooth_device_detail_hardware_revision
            BleCommonCharacteristicsReader.Characteristic.FIRMWARE_REVISION -> R.string.bluetooth_device_detail_firmware_revision
            BleCommonCharacteristicsReader.Characteristic.SOFTWARE_REVISION -> R.string.bluetooth_device_detail_software_revision
        }

    /**
     * The id is the ordinal as text, so MANUFACTURER is "0". The row and the click lookup both
     * read this same id, so they always match each other.
     */
    private enum class DetailRecord { MANUFACTURER; val id = ordinal.toString() }
}
