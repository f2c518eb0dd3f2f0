/*
 * Turns Android telephony callbacks into shared RxJava streams of signal strength, neighbouring
 * cells and SIM state for SIM slots 0 and 1. Permission streams from PermissionsManager gate the
 * event streams: without location or phone-state permission they fail with a CellSignal.Error,
 * which the signal and SIM-state pipelines turn into empty or Unavailable values. For a permitted
 * slot, a per-subscription TelephonyManager gets a PhoneStateListener that is registered for one
 * callback at a time and re-registered every 300 ms, so events arrive as repeated samples. A
 * separate loop reads each slot's SIM state every two seconds, and switchMap either follows the
 * live signal or emits a fixed Locked or Absent value. Each public stream ends in
 * replay(1).refCount(), so subscribers share one upstream and get the latest value, and the
 * upstream stops when the last subscriber leaves.
 */
package com.alvavia.usurvey.model.cell

import android.telephony.CellInfo
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import com.alvavia.usurvey.cellular.CellSignalStrength
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.cell.CellSignalOperator.SimStateInternal.ABSENT
import com.alvavia.usurvey.model.cell.CellSignalOperator.SimStateInternal.ACTIVE
import com.alvavia.usurvey.model.cell.CellSignalOperator.SimStateInternal.INACTIVE
import com.alvavia.usurvey.model.cell.CellSignalOperator.SimStateInternal.UNKNOWN
import com.alvavia.usurvey.utility.CustomSchedulers.looperScheduler

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import timber.log.Timber

/**
 * Properties initialise in declaration order, and the event streams read the permission streams
 * during construction, so the permission streams must stay declared above the streams that use
 * them.
 */
class CellSignalOperator constructor(
    internal val subscriptionManager: SubscriptionManager,
    internal val telephonyManager: TelephonyManager,
    private val permissionsManager: PermissionsManager
) : CellSignal.Service, CellInfoMappingMixin {

    /**
     * Coarse SIM state produced by the single-argument createSimStateStream and expanded into the
     * public CellSignal.SimState by the two-argument overload.
     */
    internal enum class SimStateInternal { ACTIVE, INACTIVE, ABSENT, UNKNOWN }

    /**
     * distinctUntilChanged stops repeated emissions of the same permission set from tearing down
     * and restarting the switchMap chains built on this stream.
     */
    private val isLocationPermissionGranted: Observable<Boolean> = permissionsManager.grantedPermissions()
        .map { it.contains(PermissionsManager.Permission.LOCATION) }
        .distinctUntilChanged()

    private val isPhoneStatePermissionGranted: Observable<Boolean> = permissionsManager.grantedPermissions()
        .map { it.contains(PermissionsManager.Permission.PHONE_STATE) }
        .distinctUntilChanged()

    /**
     * The Observable is cold, so the signal stream and the neighbour stream below subscribe to it
     * separately, and each subscription builds its own manager lookup and listener.
     */
    private val simPrimaryEvents: Observable<Event> = createEventStreamForSim(0)
    private val simSecondaryEvents: Observable<Event> = createEventStreamForSim(1)

    /**
     * Polling loop per slot index; its own replay(1).refCount() lets every subscriber share one
     * poll.
     */
    private val simPrimaryState: Flowable<SimStateInternal> = createSimStateStream(0)
    private val simSecondaryState: Flowable<SimStateInternal> = createSimStateStream(1)

    /**
     * LATEST backpressure lets a slow consumer skip to the newest state instead of buffering old
     * ones.
     */
    override val signalSimPrimary: Flowable<CellSignal.CellSignalState> =
        signalState(simPrimaryEvents)
            .toFlowable(BackpressureStrategy.LATEST)
            .replay(1).refCount()

    /**
     * Keeps only Signals events and unwraps the mapped neighbour list, which is empty when the
     * callback delivered null.
     */
    override val neighboringCellsSimPrimary =
        simPrimaryEvents.filter { it is Event.Signals }
            .map { (it as Event.Signals).sigals }
            .toFlowable(BackpressureStrategy.LATEST)
            .replay(1).refCount()

    override val signalSimSecondary: Flowable<CellSignal.CellSignalState> =
        signalState(simSecondaryEvents)
            .toFlowable(BackpressureStrategy.LATEST)
            .replay(1).refCount()

    override val neighboringCellsSimSecondary =
        simSecondaryEvents.filter { it is Event.Signals }
            .map { (it as Event.Signals).sigals }
            .toFlowable(BackpressureStrategy.LATEST)
            .replay(1).refCount()

    /**
     * Combines the polled primary SIM state with the primary signal stream; the doOn operators
     * only log.
     */
    override val stateSimPrimary: Flowable<CellSignal.SimState> = createSimStateStream(simPrimaryState, signalSimPrimary)
        .doOnSubscribe { Timber.v(withTreadPrefix("Cell State Primary subscribed")) }
        .doOnNext { Timber.v(withTreadPrefix("Cell State Primary emission - $it")) }
        .doOnError { if (it != null) Timber.w(it, withTreadPrefix("Cell State Primary error")) else Timber.w(withTreadPrefix("Cell State Primary error")) }
        .doFinally { Timber.v(withTreadPrefix("Cell State Primary finished")) }
        .replay(1).refCount()

    override val stateSimSecondary: Flowable<CellSignal.SimState> = createSimStateStream(simSecondaryState, signalSimSecondary)
        .doOnSubscribe { Timber.v(withTreadPrefix("Cell State Secondary subscribed")) }
        .doOnNext { Timber.v(withTreadPrefix("Cell State Secondary emission - $it")) }
        .doOnError { if (it != null) Timber.w(it, withTreadPrefix("Cell State Secondary error")) else Timber.w(withTreadPrefix("Cell State Secondary error")) }
        .doFinally { Timber.v(withTreadPrefix("Cell State Secondary finished")) }
        .replay(1).refCount()

    /**
     * Resolves the TelephonyManager bound to the subscription active in the given slot.
     * switchMapSingle drops an unfinished lookup when permission changes. Denied permission yields
     * MissingPhoneStatePermission, which ends the outer stream. Example: with no active
     * subscription in slot 1, the lookup returns null and SimSlotUnsupported(1) is thrown.
     */
    internal fun createTelephonyManagerStream(simIndex: Int): Observable<TelephonyManager> {
        return isPhoneStatePermissionGranted.switchMapSingle { isGranted ->
            if (!isGranted) return@switchMapSingle Single.error<TelephonyManager>(CellSignal.Error.MissingPhoneStatePermission)

            return@switchMapSingle Single.create<TelephonyManager> { emitter ->
                try {
                    val subscriptionId = subscriptionManager
                        .getActiveSubscriptionInfoForSimSlotIndex(simIndex)
                        ?.subscriptionId
                        ?: throw CellSignal.Error.SimSlotUnsupported(simIndex)

                    emitter.onSuccess(telephonyManager.createForSubscriptionId(subscriptionId))

                } catch (err: Throwable) {
                    // Exceptions from the system calls, and the thrown SimSlotUnsupported, reach
                    // subscribers through onError instead of escaping create.
                    emitter.onError(err)
                }
            }
        }.replay(1).refCount()
    }

    /**
     * Reads the SIM state on the io scheduler and resubscribes two seconds after each success,
     * forming a poll. distinctUntilChanged emits only transitions: readings READY, READY,
     * PIN_REQUIRED give ACTIVE then INACTIVE. repeatWhen reacts only to completion, so an error
     * from getSimState ends the loop.
     */
    private fun createSimStateStream(simIndex: Int): Flowable<SimStateInternal> {
        return Single.create<SimStateInternal> { emitter ->
            try {
                emitter.onSuccess(
                    when (telephonyManager.getSimState(simIndex)) {
                        // Lock-type states become INACTIVE and SIM_STATE_UNKNOWN is grouped with
                        // ABSENT; only codes not listed here fall to UNKNOWN.
                        TelephonyManager.SIM_STATE_ABSENT -> ABSENT
                        TelephonyManager.SIM_STATE_PUK_REQUIRED -> INACTIVE
                        TelephonyManager.SIM_STATE_PIN_REQUIRED -> INACTIVE
                        TelephonyManager.SIM_STATE_READY -> ACTIVE
                        TelephonyManager.SIM_STATE_UNKNOWN -> ABSENT
                        TelephonyManager.SIM_STATE_NETWORK_LOCKED -> INACTIVE
                        TelephonyManager.SIM_STATE_NOT_READY -> INACTIVE
                        TelephonyManager.SIM_STATE_PERM_DISABLED -> INACTIVE
                        TelephonyManager.SIM_STATE_CARD_IO_ERROR -> INACTIVE
                        TelephonyManager.SIM_STATE_CARD_RESTRICTED -> INACTIVE
                        else -> UNKNOWN
                    }
                )
            } catch (err: Throwable) {
                emitter.onError(err)
            }
        }
            .repeatWhen { it.delay(SIM_STATE_CHECK_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io()) }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()
    }

    /**
     * Events from eventStreamForTelephonyManager; consumers separate them by type checks.
     */
    sealed class Event {
        data class Signals(val sigals: List<CellSignal.CellNeighbor>) : Event()
        data class Location(val lat: Float, val lon: Float) : Event()
        data class SignalStrength(val signalStrength: CellSignalStrength?) : Event()
    }

    /**
     * Each cycle registers the listener, and firstOrError keeps the first callback and then
     * disposes, which unregisters it. If no callback arrives within 3000 ms, the TimeoutException
     * triggers a re-registration, while other errors pass through. After each success repeatWhen
     * waits 300 ms and registers again, so samples come about every 300 ms plus callback delay.
     * Results are then observed on the io scheduler.
     */
    internal fun eventStreamForTelephonyManager(manager: TelephonyManager): Observable<Event> {
        return Observable.create<Event> { emitter ->
            val callback = object : PhoneStateListener() {
                override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
                    super.onSignalStrengthsChanged(signalStrength)
                    // Takes the dBm of the first strength found in fixed priority: GSM, then LTE,
                    // WCDMA, CDMA, TD-SCDMA. Example: a list holding LTE −95 and WCDMA −80 yields
                    // −95. The result is null when the input or list is null or no type matches.
                    val cellSignal = signalStrength?.cellSignalStrengths
                        ?.let { signals ->
                            return@let (signals.firstOrNull { it is CellSignalStrengthGsm }
                                ?.let { it as CellSignalStrengthGsm }
                                ?.dbm
                                ?: signals.firstOrNull { it is CellSignalStrengthLte }
                                    ?.let { it as CellSignalStrengthLte }
                                    ?.dbm)
                                ?: signals.firstOrNull { it is CellSignalStrengthWcdma }
                                    ?.let { it as CellSignalStrengthWcdma }
                                    ?.dbm
                                ?: signals.firstOrNull { it is CellSignalStrengthCdma }
                                    ?.let { it as CellSignalStrengthCdma }
                                    ?.dbm
                                ?: signals.firstOrNull { it is CellSignalStrengthTdscdma }
                                    ?.let { it as CellSignalStrengthTdscdma }
                                    ?.dbm
                        }

                    // A missing value is still emitted as SignalStrength(null), so signalState
                    // records the gap in its history.
                    emitter.onNext(Event.SignalStrength(cellSignal?.let { CellSignalStrength.fromDbm(it) }))
                }

                // A null list becomes an empty Signals event; null entries are removed before
                // mapping.
                override fun onCellInfoChanged(info: MutableList<CellInfo>?) {
                    super.onCellInfoChanged(info)
                    emitter.onNext(
                        Event.Signals(
                            info
                                ?.filterNotNull()
                                ?.let { mapToLocalModel(it) }
                                ?: emptyList()
                        )
                    )
                }
            }

            // Only the signal-strength and cell-info callbacks are overridden, so the other
            // requested modes produce no events here.
            manager.listen(
                callback,
                PhoneStateListener.LISTEN_CELL_LOCATION or
                        PhoneStateListener.LISTEN_DATA_CONNECTION_STATE or
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or
                        PhoneStateListener.LISTEN_CELL_INFO or
                        0x400000
            )

            // Runs on disposal, which firstOrError triggers after the first event, so no listener
            // outlives its cycle.
            emitter.setCancellable { manager.listen(callback, PhoneStateListener.LISTEN_NONE) }
        }
            .subscribeOn(looperScheduler("primarySim"))
            // For first event
            .firstOrError()
            .timeout(CELL_INFO_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .retryWhen {
                // Only timeouts are retried, and the retry subscribes again at once with no delay.
                it.flatMap { err ->
                    when (err) {
                        is TimeoutException -> return@flatMap Flowable.just(err)
                        else -> return@flatMap Flowable.error<TimeoutException>(err)
                    }
                }
            }
            // Replay
            .repeatWhen { it.delay(CELL_INFO_INTERVAL_MILLIS, TimeUnit.MILLISECONDS) }
            .toObservable()
            .observeOn(Schedulers.io())
    }

    /**
     * switchMap disposes the current chain whenever the permission flips and starts a new one;
     * denial makes the stream fail with MissingLocationPermission.
     */
    private fun createEventStreamForSim(simIndex: Int): Observable<Event> {
        return isLocationPermissionGranted
            .switchMap { isGranted ->
                when (isGranted) {
                    true -> return@switchMap createTelephonyManagerStream(simIndex)
                        .switchMap { manager -> eventStreamForTelephonyManager(manager) }

                    else -> return@switchMap Observable.error<Event>(CellSignal.Error.MissingLocationPermission)
                }
            }
    }

    /**
     * scan starts from an empty state, which is emitted first; each event drops records older than
     * 60000 ms and appends the new one. Example: records at 0 and 30000, event at 65000 gives
     * cutoff 5000, keeping 30000 and adding 65000. A CellSignal.Error becomes one empty state and
     * completion; repeatWhen resubscribes after 2000 ms, restarting the history empty. Other
     * errors pass through.
     */
    private fun signalState(events: Observable<Event>): Observable<CellSignal.CellSignalState> {
        return events
            .filter { it is Event.SignalStrength }
            .scan(CellSignal.CellSignalState(null, emptyList())) { prev, event ->
                event as Event.SignalStrength
                val signal = event.signalStrength
                val currentTimeMillis = System.currentTimeMillis()
                val history = prev.history
                    .fold(ArrayList<CellSignal.CellSignalRecord>()) { acc, val_ ->
                        if (val_.timestamp > currentTimeMillis - CELL_INFO_HISTORY_LIMIT_MILLIS) {
                            acc.add(val_)
                        }
                        acc
                    }
                history.add(CellSignal.CellSignalRecord(event.signalStrength, currentTimeMillis))

                return@scan CellSignal.CellSignalState(signal, history)
            }
            .onErrorResumeNext { err: Throwable ->
                when (err) {
                    is CellSignal.Error -> return@onErrorResumeNext Observable.just(CellSignal.CellSignalState(null, emptyList()))
                    else -> return@onErrorResumeNext Observable.error<CellSignal.CellSignalState>(err)
                }
            }
            .repeatWhen { it.delay(SIM_STATE_CHECK_INTERVAL_MILLIS, TimeUnit.MILLISECONDS) }
    }

    /**
     * For ACTIVE the inner stream follows the current signal; other states emit a single fixed
     * value, and a state change disposes the previous inner stream. A CellSignal.Error becomes
     * Unavailable carrying that error, followed by a resubscribe 2000 ms later;
     * distinctUntilChanged drops consecutive equal values across those restarts.
     */
    private fun createSimStateStream(
        stateStream: Flowable<SimStateInternal>,
        signalStream: Flowable<CellSignal.CellSignalState>
    ): Flowable<CellSignal.SimState> {
        return stateStream.switchMap {
            when (it) {
                ACTIVE -> signalStream.map { CellSignal.SimState.Available.Active(it.current) }
                INACTIVE -> Flowable.just(CellSignal.SimState.Available.Locked)
                ABSENT -> Flowable.just(CellSignal.SimState.Available.Absent)
                UNKNOWN -> Flowable.just(CellSignal.SimState.Unavailable(CellSignal.Error.SimSlotUnsupported(0)))
            }
        }
            .onErrorResumeNext { err: Throwable ->
                when (err) {
                    is CellSignal.Error -> return@onErrorResumeNext Flowable.just(CellSignal.SimState.Unavailable(err))
                    else -> return@onErrorResumeNext Flowable.error<CellSignal.SimState>(err)
                }
            }
            .repeatWhen { it.delay(SIM_STATE_CHECK_INTERVAL_MILLIS, TimeUnit.MILLISECONDS) }
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    companion object {
        /**
         * Age limit for records kept in the signal history.
         */
        private const val CELL_INFO_HISTORY_LIMIT_MILLIS = 60000L
        /**
         * Wait for the first listener callback before registering again.
         */
        private const val CELL_INFO_TIMEOUT_MILLIS = 3000L
        /**
         * Pause between listener cycles after a successful callback.
         */
        private const val CELL_INFO_INTERVAL_MILLIS = 300L
        private const val ERROR_RETRY_MILLIS = 2000L
        /**
         * SIM polling and the resubscribe delay after a CellSignal.Error both use the 2000 ms
         * retry value.
         */
        private const val SIM_STATE_CHECK_INTERVAL_MILLIS = ERROR_RETRY_MILLIS
    }
}
