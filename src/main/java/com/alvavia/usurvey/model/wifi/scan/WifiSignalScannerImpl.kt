/*
 * Schedules Wi-Fi scans, reads their results and publishes a cache of recently seen access points.
 * A timer calls startScan() at a period that depends on whether scan throttling is on. Results are
 * read on each scan-results broadcast and every 2 s, merged into a map keyed by BSSID, and pruned
 * by age. The timer and cache run only while location permission is granted and something
 * subscribes to signals. Two pieces of state steer the timer: the enabled flag, which
 * disableScanningToken holders switch off, and the last scan time kept in preferences.
 */
package com.alvavia.usurvey.model.wifi.scan

import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build

import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.services.AndroidSystemIntentReceiverFactory
import com.alvavia.usurvey.model.wifi.domain.AndroidScanResultMapping
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner.Signal
import com.alvavia.usurvey.utility.RxSharedPreferences
import com.alvavia.usurvey.utility.nullIfBlank
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiSignalStrength

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * scanStateManager holds the last scan timestamp, so a new subscription waits out the rest of the
 * period instead of scanning at once.
 */
class WifiSignalScannerImpl(
    private val wifiManager: WifiManager,
    androidOS: AndroidSystemIntentReceiverFactory,
    permissionsManager: PermissionsManager,
    scanStateManager: RxSharedPreferences
) : WifiSignalScanner {

    companion object {
        private const val PREFS_KEY_LAST_SCAN_AT = "lastScanAt"

        private const val LOG_TAG = "WifiScanner"

        private const val RESULTS_READ_PERIOD_MILLIS = 2000L

    }

    /**
     * Starts true, so scanning runs until some caller subscribes to disableScanningToken.
     */
    private val _scanningEnabledProcessor = BehaviorProcessor.createDefault(true)

    /**
     * distinctUntilChanged keeps repeated identical values from restarting the scan timer
     * downstream.
     */
    private val scanningEnabled = _scanningEnabledProcessor
        .observeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1).refCount()

    /**
     * Emits one value and never completes. API 28–29 count as throttled, API 30+ ask WifiManager,
     * and older versions count as unthrottled. replay(1) keeps later subscribers from running the
     * check again.
     */
    private val throttlingEnabled = Flowable.create<Boolean>({ emitter ->
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> true
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> wifiManager.isScanThrottleEnabled
                else -> false
            }
        } else {
            false
        }
        emitter.onNext(value)
    }, BackpressureStrategy.LATEST)
        .subscribeOn(Schedulers.computation())
        .replay(1).refCount()

    override fun isScanThrottlingEnabled(): Flowable<Boolean> = throttlingEnabled

    /**
     * Throttled devices scan every 31 s, others every 3 s.
     */
    private val scanPeriodMillis: Flowable<Long> = isScanThrottlingEnabled()
        .map { throttling ->
            if (throttling) 31 * 1000L else 3 * 1000L
        }
        .distinctUntilChanged()
        .replay(1).refCount()

    /**
     * Entries live 90 s when throttled and 40 s otherwise. With throttling that spans almost three
     * scan periods (90 / 31 ≈ 2.9), so one missed sighting does not drop an access point.
     */
    private val cacheTimeoutMillis: Flowable<Long> = isScanThrottlingEnabled()
        .map { throttling ->
            if (throttling) 90 * 1000L else 40 * 1000L
        }
        .distinctUntilChanged()
        .replay(1).refCount()

    /**
     * switchMap drops the running timer whenever the period or the enabled flag changes. While
     * scanning is disabled the inner stream is empty, so startScan() is not called.
     */
    private val scan: Completable = Flowables.combineLatest(scanPeriodMillis, scanningEnabled)
        .distinctUntilChanged()
        .onBackpressureLatest()
        .switchMap<Long> { (scanPeriodMillis, isEnabled) ->
            when {
                isEnabled -> {
                    scanStateManager.observeLong(PREFS_KEY_LAST_SCAN_AT)
                        .firstOrError()
                        .flatMapPublisher { lastScanTimeStorage ->
                            val lastScanTimestamp = lastScanTimeStorage.value ?: 0L
                            // Remaining wait before the first scan. With a 31000 ms period and a
                            // last scan 10000 ms ago, it is 21000 ms. A last scan 40000 ms ago
                            // gives a negative value and an immediate scan. A missing timestamp
                            // counts as 0, which also scans immediately.
                            val nextScanAt = scanPeriodMillis - (System.currentTimeMillis() - lastScanTimestamp)

                            val initialDelayMillis = when {
                                nextScanAt > 0L -> {
                                    Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Scan scheduled at $nextScanAt ms"))
                                    nextScanAt
                                }
                                else -> {
                                    Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Scan scheduled immediatelly"))
                                    0L
                                }
                            }

                            // First tick after the computed delay, then one tick every period.
                            Flowable.interval(
                                initialDelayMillis,
                                scanPeriodMillis,
                                TimeUnit.MILLISECONDS
                            )
                        }
                        .doOnNext {
                            Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Scan trigger"))
                        }
                }
                else -> Flowable.empty()
            }
        }
        .flatMapCompletable {
            // startScan() errors are logged and swallowed, so one failure cannot end the scan
            // chain and with it the signals stream. The timestamp is stored after every attempt,
            // failed or not.
            Completable.create { emitter ->
                Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("WifiManager startScan()"))
                try {
                    wifiManager.startScan()
                } catch (e: Exception) {
                    Timber.tag(LOG_TAG).e(e, Logging.withTreadPrefix("startScanError"))
                }
                emitter.onComplete()
            }.andThen(scanStateManager.update(PREFS_KEY_LAST_SCAN_AT, System.currentTimeMillis()))
        }

    /**
     * The broadcast alone could miss updates. The 2 s poll also rereads whatever results
     * WifiManager currently holds, and onBackpressureLatest discards reads that pile up.
     */
    private val androidSignalsStream = Flowable.merge(
        androidOS.intentReceiver(IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)),
        Flowable.interval(0L, RESULTS_READ_PERIOD_MILLIS, TimeUnit.MILLISECONDS)
    )
        .onBackpressureLatest()
        .map<List<Signal>> {
            when {
                // While the developer flag is off, empty lists are emitted, so the cache only ages
                // out its entries.
                !DevConfiguration.MANAGER.config.wifiScanEnabled -> emptyList()
                else -> {
                    wifiManager.scanResults
                        ?.map {
                            toSignal(
                                it
                            )
                        }
                        .orEmpty()
                }
            }
        }
        .doOnNext {
            Timber.v(Logging.withTreadPrefix("Android Wifi scan returned ${it.size} results"))
        }

    /**
     * combineLatest also reruns pruning when the timeout changes. Each list overwrites entries by
     * BSSID, so the newest sighting of an access point wins.
     */
    private val signalsCached = Flowables.combineLatest(androidSignalsStream, cacheTimeoutMillis)
        .scan(ConcurrentHashMap<HwAddress, Signal>()) { store, (signals, cacheTimeoutMillis) ->
            signals.forEach {
                store[it.bssid] = it
            }
            store.values.iterator().let {
                // Entries seen before now minus the timeout are removed. With a 40000 ms timeout
                // at time 100000, the threshold is 60000, so a signal seen at 55000 is dropped.
                val timeThreshold = System.currentTimeMillis() - cacheTimeoutMillis
                while (it.hasNext()) {
                    val signal = it.next()
                    if (signal.lastSeenAt < timeThreshold) {
                        Timber.v(Logging.withTreadPrefix("Removed ${signal.ssid}[${signal.bssid}] because it reached cache timeout"))
                        it.remove()
                    }
                }
            }
            store
        }
        .map<Set<Signal>> { store ->
            hashSetOf<Signal>().apply {
                store.entries.forEach { entry ->
                    add(entry.value)
                }
            }
        }
        .distinctUntilChanged()
        .doOnNext {
            Timber.v(Logging.withTreadPrefix("Wifi scan cache emitted ${it.size} results"))
        }

    /**
     * When location permission is lost, switchMap tears down both the cache and the scan timer and
     * emits one empty set. Merging in scan ties the scan timer's lifetime to subscriptions on
     * signals. refCount starts everything at the first subscriber and stops it after the last.
     */
    private val signalStream = permissionsManager.grantedPermissions()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap<Set<Signal>> { permissions ->
            when {
                permissions.contains(PermissionsManager.Permission.LOCATION) -> {
                    signalsCached.mergeWith(scan)
                }
                else -> Flowable.just(emptySet())
            }
        }
        .onBackpressureLatest()
        .subscribeOn(Schedulers.computation())
        .replay(1).refCount()

    /**
     * Maps a platform ScanResult to a Signal. A blank SSID becomes null. A BSSID that cannot be
     * parsed is logged and replaced by one fixed address, so all such results share a single cache
     * slot and overwrite each other.
     */
    private fun toSignal(the: ScanResult): Signal = with(AndroidScanResultMapping) {
        val ssid = the.SSID?.nullIfBlank()
        val bssid = HwAddress.parse(the.BSSID).also {
            if (it == null) {
                Timber.e(
                    IllegalStateException("invalid bssid ${the.BSSID}"),
                    Logging.withTreadPrefix("Wifi signal mac address parsing error")
                )
            }
        } ?: HwAddress.parse("00:00:00:00:00:00")!!
        val channelWidth = the.localChannelWidth()
        val channelFrequency = the.frequency
        val channelCenterFrequency = the.localCenterFrequency()
        val signalStrength = WifiSignalStrength.fromDbm(the.level) // value is in dBm
        val operatorFriendlyName = the.localOperatorFriendlyName()
        val venueName = the.localVenueName()
        val security = the.localSecurityType()
        val lastSeenAt = the.lastSeenAt()
        val ieeeMode = the.ieeeMode
        val roundTripTimeSupport = the.localRoundTripTimeSupport()
        return Signal(
            ssid = ssid,
            bssid = bssid,
            channelWidth = channelWidth,
            frequency = channelFrequency,
            centerFrequency = channelCenterFrequency,
            signal = signalStrength,
            operatorFriendlyName = operatorFriendlyName,
            venueName = venueName,
            securityType = security,
            ieeeMode = ieeeMode,
            wifiRTTSupport = roundTripTimeSupport,
            lastSeenAt = lastSeenAt
        )
    }

    override val signals: Flowable<Set<WifiSignalScanner.Signal>> = signalStream

    /**
     * 2.4 and 5 GHz are always reported. 6 GHz is added only on API 30+ when WifiManager reports
     * support.
     */
    override val supportedBands: Flowable<Set<WifiBand>> = Flowable.create<Set<WifiBand>>({ emitter ->
        val bandSet = mutableSetOf<WifiBand>()
        bandSet.add(WifiBand.GHZ_2_4)
        bandSet.add(WifiBand.GHZ_5)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && wifiManager.is6GHzBandSupported) {
            bandSet.add(WifiBand.GHZ_6)
        }
        emitter.onNext(bandSet)
    }, BackpressureStrategy.LATEST)
        .replay(1).refCount()

    /**
     * On API 30+ the set follows the standards WifiManager reports, with legacy support standing
     * for A, B and G. Older versions get a fixed assumed set.
     */
    override val supportedModes: Flowable<Set<IeeeMode>> = Flowable.create<Set<IeeeMode>>({ emitter ->
        val modeSet = mutableSetOf<IeeeMode>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (wifiManager.isWifiStandardSupported(ScanResult.WIFI_STANDARD_LEGACY)) {
                modeSet.add(IeeeMode.A)
                modeSet.add(IeeeMode.B)
                modeSet.add(IeeeMode.G)
            }
            if (wifiManager.isWifiStandardSupported(ScanResult.WIFI_STANDARD_11N)) {
                modeSet.add(IeeeMode.N)
            }
            if (wifiManager.isWifiStandardSupported(ScanResult.WIFI_STANDARD_11AC)) {
                modeSet.add(IeeeMode.AC)
            }
            if (wifiManager.isWifiStandardSupported(ScanResult.WIFI_STANDARD_11AX)) {
                modeSet.add(IeeeMode.AX)
            }
        } else {
            modeSet.add(IeeeMode.A)
            modeSet.add(IeeeMode.B)
            modeSet.add(IeeeMode.G)
            modeSet.add(IeeeMode.N)
            modeSet.add(IeeeMode.Y)
            modeSet.add(IeeeMode.AC)
        }
        emitter.onNext(modeSet)
    }, BackpressureStrategy.LATEST)
        .replay(1).refCount()

    /**
     * The inner Observable never emits or completes, so scanning stays disabled until the
     * subscription is disposed. replay(1).refCount() shares one subscription among all holders.
     * Scanning is switched off at the first subscribe and back on only when the last holder
     * disposes.
     */
    override val disableScanningToken: Completable = Observable.create<Unit> {}
        .doOnSubscribe {
            Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Scanning DISABLED"))
            _scanningEnabledProcessor.onNext(false)
        }
        .doOnDispose {
            Timber.tag(LOG_TAG).v(Logging.withTreadPrefix("Scanning ENABLED"))
            _scanningEnabledProcessor.onNext(true)
        }
        .replay(1).refCount()
        .ignoreElements()
}
