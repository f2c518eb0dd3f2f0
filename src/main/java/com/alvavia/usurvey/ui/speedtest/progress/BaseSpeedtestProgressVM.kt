package com.alvavia.usurvey.ui.speedtest.progress

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.rx.CacheStrategy
import com.alvavia.lib.unimvvm2.viewmodel.rx.lifecycleAware
import com.alvavia.usurvey.R
import com.alvavia.usurvey.debug.log.logMessage
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.network.topology.device.Topology
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.server.app2app.App2AppSpeedtestServer
import com.alvavia.usurvey.model.statistics.StatisticsManager
import com.alvavia.usurvey.model.ui.state.UiStateManager
import com.alvavia.usurvey.model.wifi.scan.WifiScanner
import com.alvavia.usurvey.presentation.model.Color
import com.alvavia.usurvey.presentation.model.Image
import com.alvavia.usurvey.presentation.model.Text
import com.alvavia.usurvey.presentation.signal.rate.LinkRateText
import com.alvavia.usurvey.presentation.theme.AppColor
import com.alvavia.usurvey.presentation.view.connection.info.ConnectionInfoModel
import com.alvavia.usurvey.presentation.view.network.NetworkDeviceFormatting
import com.alvavia.usurvey.presentation.view.network.NetworkInfoModel
import com.alvavia.usurvey.presentation.view.network.NetworkInfoViewOperator
import com.alvavia.usurvey.presentation.view.speedtest.indicator.SpeedtestFlowIndicator
import com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestError
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress
import com.alvavia.usurvey.ui.app.wireless.SignalFormatting
import com.alvavia.usurvey.ui.app.wireless.info.ChannelFormatting
import com.alvavia.usurvey.ui.app.wireless.info.channelText
import com.alvavia.usurvey.ui.app.wireless.info.ieeeModeBadge
import com.alvavia.usurvey.ui.app.wireless.info.ieeeModeText
import com.alvavia.usurvey.ui.arch.routing.Route
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UiStep
import com.alvavia.usurvey.utils.formatDecimal
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import kotlinx.android.parcel.Parcelize
import lib.common.core.rx.ext.flowable.doOnNextCompletable
import logging.core.logError
import logging.core.logErrorMessage
import org.kodein.di.DI
import org.kodein.di.instance
import java.io.IOException
import java.net.SocketException
import java.util.Random

/**
 * Progress screen view model shared by speedtest variants. It drives the title, speed, chart and
 * connection info from one SpeedtestProgressOperator, and routes to the result or error screen
 * when the test ends.
 */
abstract class BaseSpeedtestProgressVM<Params : Speedtest.Params, S : Speedtest.State>(
    private val di: DI,
    private val speedtest: Speedtest<Params, *>,
    private val uiStateManager: UiStateManager,
    private val networkInfoViewOperator: NetworkInfoViewOperator,
    private val app2AppSpeedtestServer: App2AppSpeedtestServer,
    private val statisticsManager: StatisticsManager,
    private val topology: Topology,
    private val androidDeviceInfo: AndroidDeviceInfo,
    private val wifiScanner: WifiScanner,
    private val viewRouter: ViewRouter,
    private val applicationContext: Context
) : SpeedtestProgress.VM(),
    NetworkDeviceFormatting,
    ChannelFormatting,
    SignalFormatting {

    /**
     * Only the operator id is saved. The operator is looked up from DI by this id, so restoring it
     * ties the view model back to the same session key.
     */
    @Parcelize
    private data class PersistentState(
        val progressOperatorId: Long
    ) : Parcelable

    /**
     * Each speedtest session has its own unique id [progressOperatorId] which is persisted to saved state.
     */
    private var progressOperatorId = Random().nextLong()
    /**
     * Receives the operator once params resolve. The BehaviorProcessor keeps the latest one, so
     * later subscribers still get it.
     */
    private val stateProcessor = BehaviorProcessor.create<SpeedtestProgressOperator>()
    /**
     * replay(1).refCount() shares one upstream across all derived streams and replays the current
     * operator to each new subscriber.
     */
    private val stateOperator = stateProcessor
        .observeOn(scheduler())
        .replay(1)
        .refCount()

    /**
     * Unchecked cast: StateToSteps yields Speedtest.State, and subclasses rely on the operator
     * emitting their own S. A mismatch only shows up as a ClassCastException where an element is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    protected val speedtestState: Flowable<S> =
        stateOperator.switchMap(StateToSteps).replay(1).refCount() as Flowable<S>
    /**
     * Drives the title, unit, colour and link-rate direction.
     */
    protected val uiStepOperator: Flowable<UiStep> = stateOperator.switchMap(StateToStepFlow).replay(1).refCount()

    /**
     * The single side-effect stream. It navigates to the result on END and to the error screen
     * when the state carries an error. keepScreenOn and subscribeSpeedtest both subscribe, but the
     * navigation sits before replay, so it runs once per state.
     */
    private val speedtestStateFlow: Flowable<S> = speedtestState
        .doOnNextCompletable { state ->
            if (state.phase == Speedtest.Phase.END) {
                // END must carry a successful result. Otherwise this throws, and onErrorResumeNext
                // below turns that into error navigation.
                val result = state.result as? Speedtest.Stage.Finished.Success<Speedtest.Result>
                    ?: error("result must be available at this moment")
                viewRouter.navigate(Route.App.Speedtest.Result(result.value.id, true))
            } else if (state.error != null) {
                val error = state.error
                if (error != null) {
                    logError(error, logMessage("Speedtest failed"))
                } else {
                    logErrorMessage(logMessage("Speedtest failed"))
                }
                viewRouter.navigate(errorRoute(state.error!!))
            } else {
                Completable.complete()
            }
        }
        .onErrorResumeNext(Function<Throwable, Flowable<S>> { throwable ->
            logError(throwable, logMessage("Speedtest failed"))
            // After error navigation the flow completes. That completion also ends keepScreenOn
            // through its takeUntil.
            viewRouter.navigate(errorRoute(throwable)).toFlowable<S>()
        })
        .subscribeOn(scheduler())
        .replay(1)
        .refCount()

    override val networkInfo: Flowable<NetworkInfoModel> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        networkInfoViewOperator.observe()
    }

    override val title: Flowable<Text> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        uiStepOperator.map(TitleMapper)
    }

    override val titleColor: Flowable<Color> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        uiStepOperator.map(TitleColorMapper)
    }

    override val speed: Flowable<Text> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        // During PING, DOWNLOAD and UPLOAD the speed follows live states. At FINISHING it switches
        // to the fixed finishing label.
        uiStepOperator.switchMap { uiStep ->
            when (uiStep) {
                UiStep.PING,
                UiStep.DOWNLOAD,
                UiStep.UPLOAD -> speedtestState.map<Text> {
                    val value = getSpeedValue(it)
                    if (value != null) {
                        // Divided by 1E06 to match the Mbps unit, so 12_300_000 is shown as 12.3.
                        Text.Plain(formatDecimal(value / 1E06, 1, 1))
                    } else {
                        Text.Hidden
                    }
                }
                UiStep.FINISHING -> Flowable.just<Text>(Text.Factory("finishing", factory = FinishingTitle))
            }
        }
    }

    override val speedUnit: Flowable<Text> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        uiStepOperator.map(SpeedUnitMapper)
    }

    override val connectionInfoFlow: Flowable<SpeedtestFlowIndicator.Model> =
        Flowable.just(SpeedtestFlowIndicator.Model.Hidden)

    override val chartData: Flowable<SpeedtestProgress.ChartData> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        stateOperator.switchMap(ChartDataSelector)
    }

    override val chartVisible: Flowable<Boolean> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        // distinctUntilChanged drops the repeated flags produced by every state update.
        speedtestState.switchMap(ScanningFlagMapper).distinctUntilChanged()
    }

    override val connectionInfo: Flowable<ConnectionInfoModel> by lifecycleAware(
        Lifecycle.State.STARTED,
        CacheStrategy.CACHE_PERMANENT
    ) {
        // combineLatest emits nothing until all four sources have emitted at least once.
        Flowables.combineLatest(
            statisticsManager.wifiInfo(),
            statisticsManager.linkInfo(),
            topology.accessPoint(),
            uiStepOperator
        ) { wifiInfo, linkInfo, accessPoint, uiStep ->
            val device = accessPoint.value
            // With neither satisfaction nor uplink on the access point, only the basic model is
            // built. It needs signal, mode and a displayable link rate; otherwise the model is
            // Unavailable.
            if (device?.satisfaction == null && device?.uplink == null) {
                val signal = wifiInfo.signal
                val ieeeMode = wifiInfo.ieeeMode
                val linkRate = wifiInfo.linkRate
                if (signal != null && ieeeMode != null && linkRate != null && LinkRateText.of(linkRate) != null) {
                    ConnectionInfoModel.Basic(
                        signal.textWithUnitsColored(),
                        ieeeModeText(ieeeMode),
                        LinkRateText.of(linkRate)!!
                    )
                } else {
                    ConnectionInfoModel.Unavailable
                }
            } else {
                // device is non-null here: the check above fails only when one of its fields is
                // present.
                val uiItem = device.toUiItem(-1, androidDeviceInfo, wifiInfo.ieeeMode)
                val icon = uiItem.icon
                val name = uiItem.name
                val apName = device.accessPoint?.name
                val apNameText = if (apName != null) {
                    Text.Plain(apName)
                } else {
                    Text.Resource(R.string.device_info_ap_name)
                }
                val quality = linkInfo.quality
                val qualityText = if (quality != null) {
                    Text.Factory(quality.value.toString(), factory = PlainChannelLabel(quality))
                } else {
                    Text.Hidden
                }
                val satisfaction = device.satisfaction
                val satisfactionText = if (satisfaction != null) {
                    Text.Plain(satisfaction)
                } else {
                    Text.Hidden
                }
                val ieeeModeBadgeText = wifiInfo.ieeeMode?.let { ieeeModeBadge(it) } ?: Text.Hidden
                // The link rate follows the step: download rate through PING and DOWNLOAD, upload
                // rate from UPLOAD onward.
                val linkRateText = when (uiStep) {
                    UiStep.PING,
                    UiStep.DOWNLOAD -> wifiInfo.linkRate?.let { LinkRateText.download(it, true) } ?: Text.Hidden
                    UiStep.UPLOAD,
                    UiStep.FINISHING -> wifiInfo.linkRate?.let { LinkRateText.upload(it, true) } ?: Text.Hidden
                }
                val signalText = wifiInfo.signal?.textWithUnitsColored() ?: Text.Hidden
                val channel = wifiInfo.channel?.let { channelText(it) }
                val channelInfo = if (channel != null) {
                    Text.Factory(channel.hashCode().toString(), factory = ChannelLabel(channel))
                } else {
                    Text.Resource(R.string.device_info_channel)
                }
                // Hidden both when the frequency is unknown and when it cannot be formatted.
                val frequencyInfo = wifiInfo.frequency?.let {
                    frequencyText(it, wifiInfo.channelWidth) ?: Text.Hidden
                } ?: Text.Hidden
                ConnectionInfoModel.Full(
                    icon,
                    name,
                    apNameText,
                    qualityText,
                    satisfactionText,
                    ieeeModeBadgeText,
                    linkRateText,
                    signalText,
                    channelInfo,
                    frequencyInfo
                )
            }
        }.distinctUntilChanged()
    }

    override fun dumpState(): Parcelable {
        return PersistentState(progressOperatorId)
    }

    override fun restoreState(state: Parcelable) {
        super.restoreState(state)
        // Assumes the state came from dumpState; any other Parcelable throws here.
        val persistentState = state as PersistentState
        progressOperatorId = persistentState.progressOperatorId
    }

    /**
     * Parameters the speedtest is started with.
     */
    abstract val params: Single<Params>

    /**
     * Starts all long-running work, each piece bound to the view model's lifetime.
     */
    override fun onInitializeLifecycle() {
        initProgressOperator()
        subscribeSpeedtest()
        keepScreenOn()
        runApp2AppServer()
        disableWifiScanning()
    }

    private fun runApp2AppServer() {
        app2AppSpeedtestServer.run().runUntilCleared()
    }

    /**
     * Scanning is disabled while the lifecycle is at least STARTED.
     */
    private fun disableWifiScanning() {
        val disableScanning by lifecycleAware(Lifecycle.State.STARTED) {
            wifiScanner.disableScanning()
                .toFlowable<Any>()
        }
        disableScanning.subscribeUntilCleared()
    }

    /**
     * Once params resolve, this fetches the operator for this session id. It attaches the
     * speedtest start and the speed extractor, then publishes the operator.
     */
    private fun initProgressOperator() {
        val init by lifecycleAware(Lifecycle.State.STARTED) {
            params
                .doOnSuccess { params ->
                    val operator: SpeedtestProgressOperator by di.instance(arg = progressOperatorId)
                    operator.attach(
                        { speedtest.start(params) },
                        { state ->
                            @Suppress("UNCHECKED_CAST")
                            getSpeedValue(state as S)
                        }
                    )
                    // Every derived stream switchMaps on stateOperator, so nothing emits before
                    // this point.
                    stateProcessor.onNext(operator)
                }
                .toFlowable()
        }
        init.subscribeUntilCleared()
    }

    /**
     * The screen stays on until speedtestStateFlow completes. ignoreElements makes individual
     * states irrelevant to takeUntil.
     */
    private fun keepScreenOn() {
        uiStateManager.keepScreenOn()
            .takeUntil(
                speedtestStateFlow.ignoreElements()
            )
            .runUntilCleared()
    }

    private fun subscribeSpeedtest() {
        speedtestStateFlow.subscribeUntilCleared()
    }

    /**
     * I/O failures get the server-unreachable message. Other errors show their own message, which
     * may be null.
     */
    private fun errorRoute(throwable: Throwable): Route {
        return Route.App.Speedtest.Error(SpeedtestError.Params(
            title = Text.Resource(R.string.speedtest_error_title).resolveString(applicationContext),
            message = if (throwable is IOException || throwable is SocketException) {
                Text.Resource(R.string.speedtest_error_server_unreachable_message).resolveString(applicationContext)
            } else {
                throwable.message
            }
        ))
    }

    /**
     * START, PING and DOWNLOAD report 0 before the first download sample, so the readout shows 0.0
     * instead of hiding. UPLOAD before its first sample returns null and hides it.
     */
    protected open fun getSpeedValue(state: S): Long? {
        return when (state.phase) {
            Speedtest.Phase.START,
            Speedtest.Phase.PING,
            Speedtest.Phase.DOWNLOAD -> state.download.latest?.speed ?: 0L
            Speedtest.Phase.UPLOAD_START,
            Speedtest.Phase.UPLOAD -> state.upload.latest?.speed
            Speedtest.Phase.END,
            Speedtest.Phase.FAILED -> null
        }
    }

    /**
     * Static arrow between transfers, animated during download (left to right) and upload (right
     * to left) in their colours, and hidden once the test is over.
     */
    protected fun Speedtest.State.toFlowIndicatorModel(
        sourceIcon: Image,
        destinationIcon: Image
    ): SpeedtestFlowIndicator.Model {
        return when (phase) {
            Speedtest.Phase.START,
            Speedtest.Phase.PING -> SpeedtestFlowIndicator.Model.Visible.Static(sourceIcon, destinationIcon)
            Speedtest.Phase.DOWNLOAD -> SpeedtestFlowIndicator.Model.Visible.Animated(
                sourceIcon,
                destinationIcon,
                color = AppColor.SPEEDTEST_DOWNLOAD.color,
                direction = SpeedtestFlowIndicator.Direction.LEFT_TO_RIGHT
            )
            Speedtest.Phase.UPLOAD_START -> SpeedtestFlowIndicator.Model.Visible.Static(sourceIcon, destinationIcon)
            Speedtest.Phase.UPLOAD -> SpeedtestFlowIndicator.Model.Visible.Animated(
                sourceIcon,
                destinationIcon,
                color = AppColor.SPEEDTEST_UPLOAD.color,
                direction = SpeedtestFlowIndicator.Direction.RIGHT_TO_LEFT
            )
            Speedtest.Phase.END,
            Speedtest.Phase.FAILED -> SpeedtestFlowIndicator.Model.Hidden
        }
    }
}
