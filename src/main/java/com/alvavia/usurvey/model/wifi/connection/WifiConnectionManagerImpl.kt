/*
 * Tracks the device's Wi-Fi connection as a stream of states and keeps two rolling, time-limited
 * histories of it. A shared state stream re-reads WifiManager connection info whenever a network
 * or supplicant intent arrives, the granted permissions change, or a 50 ms timer ticks. One branch
 * appends every state to a state cache trimmed to one minute. Another drops repeats and incomplete
 * states, then turns transitions into connect, disconnect, network-change and roaming events, kept
 * in a cache trimmed to thirty minutes. Each cache change signals a BehaviorProcessor, which the
 * public history flowables turn into snapshot lists. Those flowables also subscribe the updaters,
 * so the caches fill only while they or subscribeConnectionTimeline are observed.
 */
package com.alvavia.usurvey.model.wifi.connection

import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.jakewharton.rx.replayingShare
import com.alvavia.usurvey.datamodel.TimelineItem
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.services.AndroidSystemIntentReceiverFactory
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.connected
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.humanReadableSSID
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.safeBssid
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.safeFrequency
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.safeSignal
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.ieeeMode
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.rate
import com.alvavia.usurvey.model.wifi.domain.AndroidWifiInfoMapping.rateChipMax
import com.alvavia.usurvey.wifi.WifiChannelUtils.bandForFrequency
import com.alvavia.usurvey.wifi.WifiChannelUtils.frequencyToChannel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import timber.log.Timber

class WifiConnectionManagerImpl(androidOS: AndroidSystemIntentReceiverFactory,
                                wifiManager: WifiManager,
                                permissionsManager: PermissionsManager
) : WifiConnection.Manager {

    /**
     * Signals each state cache change; createDefault hands a new subscriber one signal at once, so
     * it reads the current cache without waiting for a change.
     */
    private var stateCacheChangedProcessor = BehaviorProcessor.createDefault(Unit)
    /**
     * The queue's iterator is weakly consistent, so toList snapshots taken on the computation
     * scheduler do not throw while the updater appends or removes items.
     */
    private var connectionStateCache = LinkedBlockingQueue<TimelineItem<WifiConnection.State>>()

    private var eventCacheChangedProcessor = BehaviorProcessor.createDefault(Unit)
    private var connectionEventsCache = LinkedBlockingQueue<TimelineItem<WifiConnection.Event>>()

    /**
     * combineLatest emits only after all three sources have emitted, so startWith(Unit) on each
     * makes the first state available on subscription. The combined values are ignored, and each
     * emission just re-reads WifiManager. replay(1).refCount() shares one read loop and gives late
     * subscribers the last state.
     */
    private val stateStream = Observable.combineLatest(
            androidOS.intentReceiver(IntentFilter().apply {
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            }).map { Unit }.startWith(Unit).toObservable(),
            permissionsManager.grantedPermissions()
                    .map { PermissionsManager.Permission.LOCATION in it }
                    .map { Unit }
                    .startWith(Unit),
            Observable.interval(CONNECTION_UPDATE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                    .map { Unit }
                    .startWith(Unit),
            Function3<Unit, Unit, Unit, WifiConnection.State> { _, _, _ -> newWifiConnectionState(wifiManager) }
    )
            .replay(1)
            .refCount()

    /**
     * Two Connected states are compared only by signalStrength, so a Connected state passes only
     * when its strength differs from the last passed one; other pairs use full equality. scan
     * takes the first complete state as its seed without producing an event, then calls
     * createEvent for each later pair.
     */
    private val connectionEventsUpdater = stateStream
            .distinctUntilChanged { previousState, newState ->
                if (previousState is WifiConnection.State.Connected && newState is WifiConnection.State.Connected) {
                    previousState.signalStrength == newState.signalStrength
                } else previousState == newState
            }
            .filter { getHasCompleteData(it) }
            .replayingShare()
            .scan { previousState, newState ->
                createEvent(previousState, newState)?.also { event ->
                    updateEventCache { cache ->
                        Timber.v("New Wifi connection event - $event".withTreadPrefix())

                        cache.add(TimelineItem(value = event))
                        // Trims after each append. An item stamped 1,800,001 ms ago is dropped,
                        // while one at exactly 1,800,000 ms stays, because the test is strictly
                        // greater.
                        applyCacheLifespan(cache, CONNECTION_EVENTS_CACHE_LIFESPAN_MILLIS)
                    }
                }
                // Returning the state rather than the event keeps the accumulator a State, so the
                // next comparison is against the latest state.
                newState
            }
            .ignoreElements()

    /**
     * Records every state from the shared stream, including repeats and incomplete ones. At one
     * entry per 50 ms tick, the one-minute lifespan holds about 1,200 entries (60,000 / 50), plus
     * any from intents.
     */
    private val connectionStateCacheUpdater = stateStream
            .map { state ->
                updateStateCache { cache ->
                    cache.add(TimelineItem(value = state))
                    applyCacheLifespan(cache, CONNECTION_STATE_CACHE_LIFESPAN_MILLIS)
                }
            }
            .ignoreElements()

    /**
     * replay(1).refCount() makes all subscribers share one run of both updaters. Started is
     * therefore added on the first subscription and Stopped when the last subscriber disposes.
     */
    private val cacheUpdater = Completable.merge(listOf(
            connectionStateCacheUpdater,
            connectionEventsUpdater
    ))
            .doOnSubscribe {
                Timber.v("Cache updater subscribed".withTreadPrefix())
                updateEventCache { it.add(TimelineItem(value = WifiConnection.Event.Recording.Started)) }
            }
            .doOnDispose {
                Timber.v("History updater disposed".withTreadPrefix())
                updateEventCache { it.add(TimelineItem(value = WifiConnection.Event.Recording.Stopped)) }
            }
            .toObservable<Unit>()
            .replay(1)
            .refCount()
            .ignoreElements()

    /**
     * This uses full equality, so unlike the event branch a signal change alone is emitted. LATEST
     * backpressure drops intermediate states when a consumer falls behind the 50 ms ticks.
     */
    override val connectionState: Flowable<WifiConnection.State> = stateStream
            .doOnNext { Timber.v("WifiConnectionState: $it".withTreadPrefix()) }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(Schedulers.computation())
            .replay(1)
            .refCount()

    /**
     * Merging with cacheUpdater keeps the updaters running while this is observed. The Completable
     * emits no items, so only processor signals reach map, and each one yields a fresh list copy.
     * distinctUntilChanged skips snapshots that equal the previous list.
     */
    override val connectionEvents: Flowable<List<TimelineItem<WifiConnection.Event>>> = eventCacheChangedProcessor
            .mergeWith(cacheUpdater)
            .onBackpressureLatest()
            .observeOn(Schedulers.computation())
            .map { connectionEventsCache.toList() }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Same pattern as connectionEvents, reading the one-minute state cache.
     */
    override val connectionStateHistory: Flowable<List<TimelineItem<WifiConnection.State>>> = stateCacheChangedProcessor
            .mergeWith(cacheUpdater)
            .onBackpressureLatest()
            .observeOn(Schedulers.computation())
            .map { connectionStateCache.toList() }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Lets callers keep both histories recording without observing either list.
     */
    override val subscribeConnectionTimeline: Completable get() = cacheUpdater


    private fun newWifiConnectionState(wifiManager: WifiManager): WifiConnection.State {
        val connectionInfo = wifiManager.connectionInfo

        return if (connectionInfo.connected) {
            // Channel and band are derived from safeFrequency, so they are null whenever the
            // frequency is null. The BSSID is parsed only when safeBssid is present.
            WifiConnection.State.Connected(
                    ssid = connectionInfo.humanReadableSSID,
                    bssid = connectionInfo.safeBssid?.let { HwAddress.parse(it) },
                    hiddenSSID = connectionInfo.hiddenSSID,
                    signalStrength = connectionInfo.safeSignal,
                    rate = connectionInfo.rate,
                    rateCapability = connectionInfo.rateChipMax,
                    ieeeMode = connectionInfo.ieeeMode,
                    channel = connectionInfo.safeFrequency?.let { it.frequencyToChannel() },
                    frequency = connectionInfo.safeFrequency,
                    band = connectionInfo.safeFrequency?.bandForFrequency()
            )
        } else WifiConnection.State.Disconnected
    }

    /**
     * The action runs before the signal, so a subscriber woken by the signal sees the change
     * already applied.
     */
    internal fun updateStateCache(action: (LinkedBlockingQueue<TimelineItem<WifiConnection.State>>) -> Unit) {
        action(connectionStateCache)
        stateCacheChangedProcessor.onNext(Unit)
    }

    internal fun updateEventCache(action: (LinkedBlockingQueue<TimelineItem<WifiConnection.Event>>) -> Unit) {
        action(connectionEventsCache)
        eventCacheChangedProcessor.onNext(Unit)
    }

    /**
     * One timestamp is taken before the scan, so every item is aged against the same moment.
     */
    internal fun <T> applyCacheLifespan(queue: Queue<TimelineItem<T>>, timeoutMillis: Long) {
        val timestamp = System.currentTimeMillis()
        queue.removeAll { timestamp - it.timestamp > timeoutMillis }
    }

    /**
     * Connected readings lacking a BSSID or signal are held back from the event branch, so events
     * never compare partial readings.
     */
    private fun getHasCompleteData(state: WifiConnection.State): Boolean = when (state) {
        is WifiConnection.State.Disconnected -> true
        is WifiConnection.State.Connected -> state.bssid != null && state.signalStrength != null
    }

    /**
     * Connected→Disconnected yields a Disconnected event carrying the old state.
     * Disconnected→Connected, or a changed SSID, yields NetworkChange. Same SSID with a different
     * BSSID yields Roaming. Anything else, such as Disconnected→Disconnected, yields null and adds
     * nothing to the cache.
     */
    internal fun createEvent(previousState: WifiConnection.State, currentState: WifiConnection.State): WifiConnection.Event? = when (currentState) {
        is WifiConnection.State.Disconnected -> {
            if (previousState is WifiConnection.State.Connected) {
                WifiConnection.Event.AccessPoint.Disconnected(previousState)
            } else null
        }
        is WifiConnection.State.Connected -> {
            when (previousState) {
                is WifiConnection.State.Disconnected -> {
                    WifiConnection.Event.AccessPoint.Connected.NetworkChange(
                            from = WifiConnection.State.Disconnected,
                            to = currentState
                    )
                }
                is WifiConnection.State.Connected -> {
                    when {
                        previousState.ssid != currentState.ssid -> WifiConnection.Event.AccessPoint.Connected.NetworkChange(
                                from = previousState,
                                to = currentState
                        )
                        previousState.bssid != currentState.bssid -> WifiConnection.Event.AccessPoint.Connected.Roaming(
                                from = previousState,
                                to = currentState
                        )
                        else -> null
                    }
                }
            }
        }
    }

    companion object {
        private const val CONNECTION_UPDATE_INTERVAL_MILLIS = 50L
        private const val CONNECTION_STATE_CACHE_LIFESPAN_MILLIS = 60_000L
        private const val CONNECTION_EVENTS_CACHE_LIFESPAN_MILLIS = 30 * 60_000L // 30 min
    }
}
