package com.alvavia.usurvey.ui.wireless

import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.lib.utils.rx.flowable.completeOnNext
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.ble.survey.IBleSurveyManager
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.ble.detail.BleSignalDetail
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartUbntHomepageInBrowserEvent
import com.alvavia.usurvey.ui.extensions.viewmodel.getQuality
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.chart.signal.SignalChart
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValue
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineAdapter
import com.alvavia.usurvey.utility.nullIfBlank
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables

class BleSignalDetailVM(
        blescanner: IBleSurveyManager,
        deviceManager: DeviceManager,
        val beeper: IRssiBeeper,
        private val analytics: Analytics,
        val router: ActivityRouter
) : BleSignalDetail.VM(), SignalDetailVmMixin {

    /**
     * Holds the last non-null match only, so a scan that no longer sees the device keeps the
     * previous result. getState saves it and requiredSignalStream starts from it.
     */
    private var latestSignalResult: BleSurveyResult? = null
    val beeperEnabled: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(false)

    /**
     * Each scan becomes the entry whose hwAddress equals hwAddr, or an empty NullableValue when
     * none matches. LATEST drops scans the consumer can't keep up with. replay(1).refCount()
     * shares one scan among all subscribers and gives late subscribers the last value.
     */
    val bleSignalStream: Flowable<NullableValue<BleSurveyResult>> = blescanner.scanBluetoothLE()
            .map { result -> NullableValue(result.data?.firstOrNull { bletNtry -> bletNtry.hwAddress == hwAddr }) }
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext { result -> result.component1()?.let { latestSignalResult = it } }
            .distinctUntilChanged()
            .subscribeOn(scheduler)
            .replay(1)
            .refCount()

    // starts with the last known (possibly restored) result before the scan delivers a new one
    private val requiredSignalStream = bleSignalStream
            .startWith(Single.create<NullableValue<BleSurveyResult>>{ emitter ->
                try {
                    // Read at subscription time rather than construction, so a value set by
                    // restoreState before the UI subscribes is emitted first.
                    emitter.onSuccess(NullableValue(latestSignalResult))
                } catch (err: Throwable) {
                    emitter.onError(err)
                }
            }.toFlowable())
            .flatMap { result -> result.component1()?.let { Flowable.just(it) } ?: Flowable.empty() }
            .distinctUntilChanged()
            .subscribeOn(scheduler)
            .replay(1)
            .refCount()

    /**
     * Keyed by hwAddrId; if two devices share an id, the later one in the list wins.
     */
    private val localDeviceInfoDirStream: Flowable<Map<String, DeviceInfo>> = deviceManager.observeAll()
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(scheduler)
            .map { list -> list.associateBy { it.hwAddrId } }
            .replay(1)
            .refCount()

    val latestSignal: Flowable<NullableValue<SignalStrength>> = bleSignalStream
            .map { result -> NullableValue(result.component1()?.signalStrength) }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Falls back to Unavailable while the device is not in the current scan.
     */
    override val signalStrength: LiveData<SignalStrength> = latestSignal
            .map { result -> result.component1() ?: WifiSignalStrength.Unavailable }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Rebuilt on every scan and every beeper toggle. Only one of Start and Stop is offered,
     * matching the current beeper state.
     */
    override val toolbarModel: LiveData<ReactiveToolbar.Model<BleSignalDetail.Request>> = Flowables.combineLatest(bleSignalStream, beeperEnabled) { result, beeperEnabled ->
                val quality = result.component1()
                        ?.signalStrength?.getQuality()
                        ?: Text.Hidden

                val toolBarBeeperActions = mutableListOf<MenuItem>()

                if (beeperEnabled) {
                    toolBarBeeperActions += MenuItem.Action(
                            Text.Resource(R.string.site_detail_beeper_stop),
                            Icons.BEEPER_ENABLED,
                            requestValue = BleSignalDetail.Request.Toolbar.Beeper.Stop)

                } else {
                    toolBarBeeperActions += MenuItem.Action(
                            Text.Resource(R.string.site_detail_beeper_start),
                            Icons.BEEPER_DISABLED,
                            requestValue = BleSignalDetail.Request.Toolbar.Beeper.Start)
                }

                ReactiveToolbar.Model(quality, toolBarBeeperActions)
            }
            .distinctUntilChanged()
            .toLiveData()

    override val signalChartData = requiredSignalStream
            .map { ble ->
                SignalChart.Model(
                        currentSignal = ble.bestRssi,
                        history = ble.rssiHystory
                                .takeLast(10)
                                .let { history ->
                                    mutableListOf<SignalChart.Entry>().apply {
                                        // With fewer than 10 samples, a MIN entry at position -1
                                        // anchors the chart's left edge. For example, 4 samples
                                        // give positions -1, 0, 1, 2, 3.
                                        if (history.size < 10) {
                                            add(SignalChart.Entry(
                                                    position = -1,
                                                    signalStrength = WifiSignalStrength.MIN))
                                        }
                                        history.forEachIndexed { index, signalStrength ->
                                            add(SignalChart.Entry(
                                                    position = index.toLong(),
                                                    signalStrength = if (signalStrength !is WifiSignalStrength.Unavailable) signalStrength else WifiSignalStrength.MIN))
                                        }
                                    }
                                }
                )
            }
            .distinctUntilChanged()
            .toLiveData()

    override val name = requiredSignalStream
            .map { ble ->
                when (val name = ble.name.nullIfBlank()) {
                    // A null or blank device name falls back to the generic label.
                    null -> Text.Resource(R.string.generic)
                    else -> Text.String(value = name)
                }
            }
            .distinctUntilChanged()
            .toLiveData()

    override val badges: LiveData<List<SimpleBadge.Model>> = Flowable.just(emptyList<SimpleBadge.Model>())
            .toLiveData()

    override val mac = requiredSignalStream
            .map { ble ->
                Text.String(ble.hwAddress.format(":"))
            }
            .distinctUntilChanged()
            .toLiveData()

    override val details = requiredSignalStream
            .map { ble ->
                mutableListOf<KeyValueTwoLineAdapter.Item>().apply {

                    ble.vendor
                            ?.let { vndr ->
                                val isUserVendor = vndr is Vendor.Recognized && vndr.record == Vendor.Record.JALTATOR
                                add(KeyValueTwoLineAdapter.Item.Result(
                                        keyValue = KeyValue.Item.new(
                                                id = DetailRecord.MANUFACTURER.id,
                                                icon = Image.Res(R.drawable.ic_manufacturer_24).tinted(AppTheme.Color.ICON_SECONDARY),
                                                title = Text.Resource(R.string.site_detail_manufacturer_title),
                                                value = Text.String(vndr.name),
                                                valueColor = if (isUserVendor) AppTheme.Color.TEXT_HIGHLIGHT.asCommon() else AppTheme.Color.TEXT_SECONDARY.asCommon(),
                                                actionable = isUserVendor)))
                            }
                } as List<KeyValueTwoLineAdapter.Item>
            }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Both subscriptions last until onCleared.
     */
    override fun onViewModelCreated() {
        setupBeeper()
        handleDetailsClicks()
    }

    private fun setupBeeper() {
        // Beeping runs only while the lifecycle is at least RESUMED, so it pauses when the screen
        // leaves the foreground.
        val beepWhenResumed by lifecycleAwareFlowable(Lifecycle.State.RESUMED) {
            // switchMap drops the previous inner stream on each toggle, so turning the beeper off
            // stops both the RSSI updates and the beep.
            beeperEnabled.switchMap { enabled ->
                if (enabled) {
                    // Each new signal value updates the beeper's RSSI while the beep stream runs
                    // alongside it. Both are mapped to Unit only to fit the Flowable type.
                    latestSignal
                            .completeOnNext { signal ->
                                // -95 dBm is used while no signal is known
                                beeper.setRssi(signal.component1()?.dbm ?: -95)
                            }
                            .mergeWith(beeper.beep().ignoreElements())
                            .map { }
                } else {
                    Flowable.empty<Unit>()
                }
            }
        }
        beepWhenResumed.subscribeUntilOnCleared()


        // Analytics is reported before the state change, once per toolbar request, even if the
        // beeper is already in the requested state.
        observeViewRequests(scheduler).ofType(BleSignalDetail.Request.Toolbar.Beeper::class.java)
                .completeOnNext { beeperAction ->
                    when (beeperAction) {
                        is BleSignalDetail.Request.Toolbar.Beeper.Start -> analytics.reportEvent(AnalyticsEvent.SignalDetailAction.BeeperStart())
                        is BleSignalDetail.Request.Toolbar.Beeper.Stop -> analytics.reportEvent(AnalyticsEvent.SignalDetailAction.BeeperStop())
                    }
                }
                .doOnNext { beeperAction ->
                    when (beeperAction) {
                        is BleSignalDetail.Request.Toolbar.Beeper.Start -> beeperEnabled.onNext(true)
                        is BleSignalDetail.Request.Toolbar.Beeper.Stop -> beeperEnabled.onNext(false)
                    }
                }
                .subscribeUntilOnCleared()
    }

    private fun handleDetailsClicks() {
        observeViewRequests(scheduler).ofType(BleSignalDetail.Request.DetailItemClicked::class.java)
                .flatMapCompletable { request ->
                    val sourceRecord = DetailRecord.values().find { it.id == request.id }
                    when (sourceRecord) {
                        DetailRecord.MANUFACTURER -> {
                            // Uses the current replayed value, or waits for the first scan if none
                            // has arrived. A missing device or non-Jaltator vendor completes
                            // without routing.
                            bleSignalStream.firstOrError()
                                    .flatMapCompletable { nullableSignalStrength ->
                                        val vendor = nullableSignalStrength.component1()?.vendor
                                        if (vendor is Vendor.Recognized && vendor.record == Vendor.Record.JALTATOR) {
                                            router.postRouterEvent(StartUbntHomepageInBrowserEvent())
                                        } else {
                                            Completable.complete()
                                        }
                                    }
                        }
                        else -> Completable.complete()
                    }
                }
                .subscribeUntilOnCleared()
    }

    /**
     * Ids are ordinal strings, so reordering or inserting constants changes the ids sent back in
     * DetailItemClicked.
     */
    private enum class DetailRecord { MANUFACTURER; val id = ordinal.toString() }

    /**
     * Null until the device has been seen at least once.
     */
    override fun getState(): Parcelable? = latestSignalResult
    override fun restoreState(state: Parcelable) {
        super.restoreState(state)
        // Throws ClassCastException if the state is any other Parcelable type.
        latestSignalResult = state as BleSurveyResult
    }
}
