/*
 * Runs the progress screen for one speedtest session. When params succeeds, a
 * SpeedtestProgressOperator is fetched from DI using a random session id, given the test run and a
 * speed extractor, and pushed into stateProcessor. Every screen stream (title, colour, speed,
 * unit, chart, chart visibility, link info) switchMaps over that operator and is replayed, so
 * subscribers share one upstream. speedtestStateFlow turns the END state into a result route, and
 * any error into an error route; it also decides how long the screen stays on. The session id is
 * saved through PersistentState, so a restored view model asks DI with the same id.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.lib.utils.rx.flowable.completeOnNext
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress
import com.alvavia.usurvey.ui.app.wireless.wifi.text
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.extensions.viewmodel.textWithUnits
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.device.connection.WifiConnectionStats
import com.alvavia.usurvey.ui.view.network.NetworkInfo
import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator
import com.alvavia.usurvey.ui.view.network.NetworkTopologyUIMixin
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.SpeedtestFlowIndicator
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UIStep
import com.alvavia.usurvey.utility.format
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import org.kodein.di.DI
import org.kodein.di.instance
import timber.log.Timber
import java.io.IOException
import java.net.SocketException
import java.util.Random

abstract class BaseSpeedtestProgressVM<Params : Speedtest.Params, S : Speedtest.State>(
    private val di: DI,
    private val speedtest: Speedtest<Params, *>,
    private val uiStateManager: AppUIStateManager,
    private val networkInfoViewOperator: NetworkInfoViewOperator,
    private val app2AppSpeedtestServer: App2AppSpeedtestServer,
    private val statisticsManager: DeviceStatistics.Manager,
    private val topology: NetworkTopology.Operator,
    private val androidDeviceInfo: AndroidDeviceInfo,
    private val wifiScanner: WifiSignalScanner,
    private val viewRouter: ViewRouter,
    private val applicationContext: Context
) : SpeedtestProgress.VM(),
    NetworkTopologyUIMixin {

    /**
     * Parcels only the session id: writeToParcel and createFromParcel must write and read the same
     * single long.
     */
    private data class PersistentState(
        val progressOperatorId: Long
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(progressOperatorId)
        override fun describeContents(): Int = 0

        /**
         * Named CREATOR because Android looks up a static field of that name to rebuild a
         * parcelled instance.
         */
        companion object CREATOR : Parcelable.Creator<PersistentState> {
            override fun createFromParcel(parcel: Parcel) = PersistentState(parcel.readLong())
            override fun newArray(size: Int): Array<PersistentState?> = arrayOfNulls(size)
        }
    }

    /**
     * Each speedtest session has its own unique id [progressOperatorId] which is persisted to saved state.
     */
    private var progressOperatorId = Random().nextLong()
    /**
     * Holds the latest operator, so streams that subscribe before or after params succeeds all
     * receive it; it gets one onNext per params success.
     */
    private val stateProcessor = BehaviorProcessor.create<SpeedtestProgressOperator>()
    /**
     * replay(1).refCount() shares a single upstream among all derived streams and re-emits the
     * current operator to late subscribers; the upstream is dropped when the last subscriber
     * leaves.
     */
    private val stateOperator = stateProcessor
        .observeOn(scheduler)
        .replay(1)
        .refCount()

    /**
     * The cast is unchecked because of erasure: it relies on the speedtest producing states of
     * type S, and a mismatch surfaces only as a ClassCastException where an element is used as S.
     */
    @Suppress("UNCHECKED_CAST")
    protected val speedtestState: Flowable<S> =
        stateOperator.switchMap(StateToSteps).replay(1).refCount() as Flowable<S>
    /**
     * switchMap drops the previous operator's step stream whenever a new operator is pushed.
     */
    protected val uiStepOperator: Flowable<UIStep> = stateOperator.switchMap(StateToStepFlow).replay(1).refCount()

    /**
     * For each state the lambda returns a Completable: the result-detail route on END, an error
     * route when the state carries an error, and otherwise an empty Completable.
     */
    private val speedtestStateFlow: Flowable<S> = speedtestState
        .completeOnNext { state ->
            if (state.step == Speedtest.Step.END) {
                // END must carry a Success result; any other result throws IllegalStateException
                // with the given message.
                val result = state.result as? Speedtest.StepState.Finished.Success
                    ?: error("result must be available at this moment")
                viewRouter.postRouterEvent(ViewRouting.Event.Speedtest.Result.Detail(result.data.id, true))
            } else if (state.error != null) {
                Timber.e(state.error, "Speedtest failed")
                // The !! re-reads the property, because the null check above does not smart-cast
                // it.
                viewRouter.postRouterEvent(errorRoute(state.error!!))
            } else {
                Completable.complete()
            }
        }
        .onErrorResumeNext(Function<Throwable, Flowable<S>> { throwable ->
            Timber.e(throwable, "Speedtest failed")
            viewRouter.postRouterEvent(errorRoute(throwable)).toFlowable<S>()
        })
        .subscribeOn(scheduler)
        .replay(1)
        .refCount()

    override val networkInfo: Flowable<NetworkInfo.State> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        networkInfoViewOperator.networkState
    }

    override val title: Flowable<Text> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        uiStepOperator.map(TitleMapper)
    }

    override val titleColor: Flowable<AppTheme.Color> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        uiStepOperator.map(TitleColorMapper)
    }

    override val speed: Flowable<Text> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        // Measuring steps resubscribe to speedtestState and get the latest state at once from its
        // replay. The speed is shown in Mbps: 94_300_000 bit/s / 1E06 = 94.3, then formatted by
        // format(1, 1). FINISHING swaps in a fixed label built by FinishingTitle.
        uiStepOperator.switchMap { uiStep ->
            when (uiStep) {
                UIStep.SETUP,
                UIStep.DOWNLOAD,
                UIStep.UPLOAD -> speedtestState.map<Text> {
                    val value = getSpeedValue(it)
                    if (value != null) {
                        Text.String((value / 1E06).format(1, 1))
                    } else {
                        Text.Hidden
                    }
                }
                UIStep.FINISHING -> Flowable.just<Text>(Text.Factory("finishing", factory = FinishingTitle))
            }
        }
    }

    override val speedUnit: Flowable<Text> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        uiStepOperator.map(SpeedUnitMapper)
    }

    override val chartData: Flowable<SpeedtestProgress.SpeedChartData> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        // Chart data comes straight from the current operator rather than from the UI step.
        stateOperator.switchMap(ChartDataSelector)
    }

    override val chartVisible: Flowable<Boolean> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        // Because of switchMap, a new state within 1000 ms cancels ScanningFlagMapper's pending
        // false, so false appears only if no newer state arrives in that time.
        // distinctUntilChanged drops repeated values.
        speedtestState.switchMap(ScanningFlagMapper).distinctUntilChanged()
    }

    /**
     * The phone's Wi-Fi link. On an access point the network's controller knows (it has a Wi-Fi
     * experience or a client count), the full UniFi model; otherwise signal, mode and the link
     * rate, or Unavailable when one of them is unknown. The link rate follows the step: download
     * rate through SETUP and DOWNLOAD, upload rate from UPLOAD on.
     */
    override val connectionInfo: Flowable<WifiConnectionStats.Model> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        // Emits only after all three sources have produced a value, then again on each change. The
        // second lambda parameter destructures the access point value's first component.
        Flowables.combineLatest(
            statisticsManager.wireless,
            topology.accessPoint,
            uiStepOperator
        ) { wifiInfo, (device), uiStep ->
            val signal = wifiInfo.signal
            val ieeeMode = wifiInfo.ieeeMode
            val linkRate = when (uiStep) {
                UIStep.SETUP,
                UIStep.DOWNLOAD -> wifiInfo.rate?.download
                UIStep.UPLOAD,
                UIStep.FINISHING -> wifiInfo.rate?.upload
            }
            // The factory key carries the rate, e.g. mbps 300 yields "rate" followed by the rate
            // and renders as 300 plus the unit_mbps string.
            val linkRateText = linkRate?.let { rate ->
                Text.Factory("rate$rate") { context: Context -> "${rate.mbps} ${context.getString(R.string.unit_mbps)}" }
            }
            // The else branch is reached only when the device reports a Wi-Fi experience or a
            // client count.
            if (device?.wifiExperience == null && device?.wirelessClientCount == null) {
                if (signal != null && ieeeMode != null && linkRateText != null) {
                    WifiConnectionStats.Model.Default(
                        signal = signal.textWithUnits,
                        mode = ieeeMode.text,
                        rates = linkRateText
                    )
                } else {
                    WifiConnectionStats.Model.Unavailable
                }
            } else {
                // In this model, missing mode, rate, signal or channel become Text.Hidden instead
                // of falling back to Unavailable.
                val uiItem = device.toUiItem(-1, androidDeviceInfo, ieeeMode)
                WifiConnectionStats.Model.Unifi(
                    apIcon = uiItem.icon,
                    apName = uiItem.name,
                    apTitle = wifiInfo.apName?.let { Text.String(it) } ?: Text.Resource(R.string.device_info_ap_name),
                    wifiExperience = uiItem.wifiExperience,
                    clientCount = uiItem.connectedDevices,
                    ieeeMode = ieeeMode?.text ?: Text.Hidden,
                    phySpeed = linkRateText ?: Text.Hidden,
                    signal = signal?.textWithUnits ?: Text.Hidden,
                    channelTitle = Text.Resource(R.string.device_info_channel),
                    channel = wifiInfo.channel?.let { Text.String(it.toString()) } ?: Text.Hidden
                )
            }
        }.distinctUntilChanged()
    }

    /**
     * Saves the current session id so restoreState can put it back.
     */
    override val state: Parcelable
        get() = PersistentState(progressOperatorId)

    /**
     * The id is read only when params succeeds, so a restore that runs before then makes the
     * operator lookup use the restored id.
     */
    override fun restoreState(state: Parcelable) {
        super.restoreState(state)
        // Assumes the state came from the state property; any other Parcelable throws here.
        val persistentState = state as PersistentState
        progressOperatorId = persistentState.progressOperatorId
    }

    /**
     * Parameters the speedtest is started with.
     */
    abstract val params: Single<Params>

    /**
     * Only subscription setup happens here. The operator arrives later through stateProcessor, so
     * the order of these calls does not gate the data streams.
     */
    override fun onViewModelCreated() {
        initProgressOperator()
        subscribeSpeedtest()
        keepScreenOn()
        pauseApp2AppServer()
        disableWifiScanning()
    }

    /**
     * The app-to-app server is kept stopped while the test runs, so no opponent shares the link.
     */
    private fun pauseApp2AppServer() {
        // Pauses the app-to-app server for as long as this subscription lives, until the view
        // model is cleared.
        subscribeCompletableUntilCleared(app2AppSpeedtestServer.pause())
    }

    /**
     * Scanning stays disabled while this subscription holds the token; any emitted values are
     * ignored by the empty handler.
     */
    private fun disableWifiScanning() {
        val disableScanning by lifecycleAwareFlowable(Lifecycle.State.STARTED) {
            wifiScanner.disableScanningToken
                .toFlowable<Any>()
        }
        subscribeObservableUntilCleared(disableScanning) { }
    }

    /**
     * Creates one operator per params success. It is given a factory that starts the test and a
     * speed extractor, so a subclass that overrides getSpeedValue changes both the readout and
     * what the operator gets.
     */
    private fun initProgressOperator() {
        val init by lifecycleAwareFlowable(Lifecycle.State.STARTED) {
            params
                .doOnSuccess { params ->
                    val operator: SpeedtestProgressOperator by di.instance(arg = progressOperatorId)
                    operator.init(
                        { speedtest.test(params) },
                        { state ->
                            @Suppress("UNCHECKED_CAST")
                            getSpeedValue(state as S)
                        }
                    )
                    // Every derived stream stays silent until this push.
                    stateProcessor.onNext(operator)
                }
                .toFlowable()
        }
        subscribeObservableUntilCleared(init) { }
    }

    /**
     * The screen-on token is held until speedtestStateFlow terminates. Since its errors are
     * already turned into an error route, that termination normally comes after routing to a
     * result or an error.
     */
    private fun keepScreenOn() {
        subscribeCompletableUntilCleared(
            uiStateManager.keepScreenOnToken
                .takeUntil(
                    speedtestStateFlow.ignoreElements()
                )
        )
    }

    /**
     * This subscription drives the routing. The handler is empty because the effects happen inside
     * speedtestStateFlow.
     */
    private fun subscribeSpeedtest() {
        subscribeObservableUntilCleared(speedtestStateFlow) { }
    }

    /**
     * Network-type failures get the server-unreachable text. Any other throwable shows its own
     * message, which may be null.
     */
    private fun errorRoute(throwable: Throwable): ViewRouting.Event.Speedtest.Result.Error {
        return ViewRouting.Event.Speedtest.Result.Error(
            title = applicationContext.getString(R.string.speedtest_error_title),
            message = if (throwable is IOException || throwable is SocketException) {
                applicationContext.getString(R.string.speedtest_error_server_unreachable_message)
            } else {
                throwable.message
            }
        )
    }

    /**
     * SETUP and DOWNLOAD report 0 before the first download sample, so the readout shows 0.0
     * instead of hiding. UPLOAD before its first sample returns null and hides it.
     */
    protected open fun getSpeedValue(state: S): Long? {
        return when (state.step) {
            Speedtest.Step.SETUP,
            Speedtest.Step.DOWNLOAD_INIT,
            Speedtest.Step.DOWNLOAD -> state.downloadState.nullableData?.bitsPerSecond ?: 0L
            Speedtest.Step.UPLOAD_INIT,
            Speedtest.Step.UPLOAD -> state.uploadState.nullableData?.bitsPerSecond
            // null here hides the readout for any state still mapped by the speed stream.
            Speedtest.Step.RESULT_PROCESSING,
            Speedtest.Step.END -> null
        }
    }

    /**
     * Static dots between the ends before and between transfers, running during download (left
     * to right) and upload (right to left) in their colours, and hidden once the test is over.
     */
    protected fun Speedtest.State.toFlowIndicatorModel(
        sourceIcon: Image,
        destinationIcon: Image
    ): SpeedtestFlowIndicator.Model {
        return when (step) {
            Speedtest.Step.SETUP,
            Speedtest.Step.DOWNLOAD_INIT -> SpeedtestFlowIndicator.Model.Available.Idle(sourceIcon, destinationIcon)
            Speedtest.Step.DOWNLOAD -> SpeedtestFlowIndicator.Model.Available.Running(
                sourceIcon,
                destinationIcon,
                runningColor = AppTheme.Color.SPEEDTEST_DOWNLOAD.asCommon(),
                type = SpeedtestFlowIndicator.Type.LEFT_TO_RIGHT
            )
            Speedtest.Step.UPLOAD_INIT -> SpeedtestFlowIndicator.Model.Available.Idle(sourceIcon, destinationIcon)
            Speedtest.Step.UPLOAD -> SpeedtestFlowIndicator.Model.Available.Running(
                sourceIcon,
                destinationIcon,
                runningColor = AppTheme.Color.SPEEDTEST_UPLOAD.asCommon(),
                type = SpeedtestFlowIndicator.Type.RIGHT_TO_LEFT
            )
            Speedtest.Step.RESULT_PROCESSING,
            Speedtest.Step.END -> SpeedtestFlowIndicator.Model.Hidden
        }
    }
}
