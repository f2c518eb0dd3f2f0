/*
 * Turns the signal readings from signalProgressData() into a screen title, a gauge header and a
 * line chart, and responds to the screen's user events. Subclasses supply the settings, beeper,
 * router, analytics and device-manager services and a stream of the current MAC address.
 * onViewModelCreated subscribes the event handlers. Beeper start and stop events set
 * beeperOnSubject, which drives beeping and RSSI updates only while the screen is resumed. Vendor
 * and link-analyzer clicks post router events, and edit clicks wait for a known MAC before asking
 * the view to open the device editor.
 */
package com.alvavia.usurvey.ui.signal.detail

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.lib.utils.resources.getColorCompat
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.mac.HwAddress
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.StartUbntHomepageInBrowserEvent
import com.alvavia.usurvey.ui.arch.routing.StartWifiLinkAnalyzerActivityEvent
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorDark
import com.alvavia.usurvey.ui.extensions.viewmodel.getTextResource
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.utility.DistanceUnitSystem
import com.alvavia.usurvey.utility.distinctUntilChangedCharSequence
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

abstract class SignalDetailFragmentBaseModel : SignalDetailFragmentModel() {

    companion object {
        private const val GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS = 500L

        private const val CHART_LINE_WIDTH_DP = 1f
        /**
         * Padding keeps the plotted line off the chart edges: with progress [-70, -60] and best
         * -55, the Y axis spans -71 to -54.
         */
        private const val CHART_PROGRESS_AXIS_MIN_MAX_PADDING = 1
        private const val CHART_ANIMATION_DURATION_MILLIS = 500L
    }

    protected abstract val settings: SettingsManager
    protected abstract val beeper: IRssiBeeper
    protected abstract val router: ActivityRouter
    protected abstract val analytics: Analytics
    protected abstract val deviceManager: DeviceManager

    protected abstract fun mac(): Observable<NullableValue<HwAddress>>

    /**
     * Starts as false so the beeper stays off until a Start event arrives; being a
     * BehaviorSubject, it replays the latest state when beepWhileResumedObservable resubscribes
     * after a resume.
     */
    protected val beeperOnSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Vendor image, IPv4 address and action buttons start INVISIBLE, while the remaining detail
     * rows start GONE.
     */
    protected val defaultVisibility = VisibilityModel(
            vendorContainerVisibility = Visibility.VISIBLE,
            vendorButtonVisibility = Visibility.GONE,
            vendorImageVisibility = Visibility.INVISIBLE,

            wifiFrequencyVisibility = Visibility.GONE,
            wifiBandVisibility = Visibility.GONE,
            wifiChannelVisibility = Visibility.GONE,
            wifiChannelWidthVisibility = Visibility.GONE,

            ipv4AddressVisibility = Visibility.INVISIBLE,
            ipv4SubnetMaskVisibility = Visibility.GONE,
            ipv6AddressVisibility = Visibility.GONE,
            senderVisibility = Visibility.GONE,
            receiverVisibility = Visibility.GONE,
            deviceStatsContainerVisibility = Visibility.GONE,
            actionButtonsVisibility = Visibility.INVISIBLE
    )

    /**
     * This stream is bound to the RESUMED state, so beeping only runs while the screen is in the
     * foreground. switchMap unsubscribes from the previous inner stream whenever beeperOnSubject
     * changes, so switching to false drops both the beep stream and the RSSI feed.
     */
    private val beepWhileResumedObservable: Observable<Int> by lifecycleAwareObservable(Lifecycle.State.RESUMED) {
        beeperOnSubject
                .switchMap { beeperOn ->
                    if (beeperOn) {
                        Observable.merge(
                                beeper.beep(),
                                signalProgressData().flatMapCompletable { beeper.setRssi(it.signalStrength?.dbm ?: -95) }.toObservable()
                        )
                    } else {
                        Observable.empty()
                    }
                }
    }

    /**
     * Each handler subscribes separately to view requests, so the call order here does not change
     * how events are routed.
     */
    override fun onViewModelCreated() {
        handleBeeper()
        handleUbntVendorClicks()
        handleWifiConnectionDetailClicks()
        handleDeviceEditClicks()
    }

    override fun toolbarModel(): Observable<SignalDetailFragmentModel.ToolbarModel> {
        // combineLatest emits only after both the beeper state and the MAC stream have emitted
        // once. startWith gives the view a model before that happens. The third flag is true only
        // when a MAC is known.
        return Observables.combineLatest(beeper.observeBeeperStarted(), mac())
                .map { (beeperStarted, mac) -> ToolbarModel(!beeperStarted, beeperStarted, mac.value != null) }
                .startWith(ToolbarModel.DEFAULT)
                .distinctUntilChanged()
    }

    protected fun customName(): Observable<NullableValue<String>> {
        // A null address emits a single empty name. Otherwise the custom name follows the device
        // info of that address. Because this is flatMap, the device-info stream of an earlier
        // address stays subscribed after the MAC changes.
        return mac().flatMap { (address) ->
            when (address) {
                null -> Observable.just(NullableValue<String>(null))
                else -> deviceManager.observeDeviceInfo(address).map { NullableValue(it.customName) }
            }
        }
    }

    private fun handleBeeper() {
        observe(beepWhileResumedObservable)

        // Only Beeper Start/Stop events reach this chain; other view requests are handled by the
        // sibling handlers.
        val lifecycleAware = observeViewRequests(scheduler).ofType(Event.Beeper::class.java)

        observe(lifecycleAware.completeOnNext {
            when (it) {
                is Event.Beeper.Start -> analytics.reportEvent(AnalyticsEvent.SignalDetailAction.BeeperStart())
                is Event.Beeper.Stop -> analytics.reportEvent(AnalyticsEvent.SignalDetailAction.BeeperStop())
            }
        }.doOnNext { beeperOnSubject.onNext(it is Event.Beeper.Start) })
    }

    private fun handleUbntVendorClicks() {
        val lifecycleAware = observeViewRequests(scheduler).ofType(Event.UbntVendorClicked::class.java)
        // flatMapCompletable posts one router event per click without dropping clicks that arrive
        // while an earlier post is pending.
        observe(lifecycleAware.flatMapCompletable { router.postRouterEvent(StartUbntHomepageInBrowserEvent()) })
    }

    private fun handleWifiConnectionDetailClicks() {
        val lifecycleAware = observeViewRequests(scheduler).ofType(Event.StartWifiLinkAnalyzerClicked::class.java)
        observe(lifecycleAware
                .completeOnNext { analytics.reportEvent(AnalyticsEvent.SignalDetailAction.LinkAnalyzerStart()) }
                .flatMapCompletable { router.postRouterEvent(StartWifiLinkAnalyzerActivityEvent()) })
    }

    override fun screenTitle(context: Context): Observable<CharSequence> {
        return signalProgressObservable
                .map {
                    // The title combines the strength rating text with the dBm value, or the
                    // no-data string when there is no reading; an unavailable reading still gets a
                    // rating text from SignalStrength.Unavailable.
                    String.format(
                            context.getString(R.string.site_detail_screen_title_format),
                            context.getString(getRequiredSignalStrength(it).getTextResource()),
                            it.signalStrength?.dbm?.toString() ?: context.getString(R.string.no_data)
                    )
                }
                .distinctUntilChangedCharSequence()
    }

    override fun signalHeaderModel(context: Context): Observable<SignalDetailFragmentModel.SignalHeaderModel> {
        return signalProgressObservable
                .map {
                    val signalStrength = getRequiredSignalStrength(it)
                    SignalDetailFragmentModel.SignalHeaderModel(
                            unknownSignalTextVisibility = if (signalStrength is SignalStrength.Unavailable) Visibility.VISIBLE else Visibility.GONE,
                            signalLabelsContainerVisibility = if (signalStrength !is SignalStrength.Unavailable) Visibility.VISIBLE else Visibility.GONE,
                            startColorChart = signalStrength.getColorDark(context),
                            endColorChart = signalStrength.getColor(context),
                            rotationAngleDegrees = (signalStrength.percentRatio * 1000).toInt(),
                            signalDbmText = it.signalStrength?.dbm?.toString() ?: context.getString(R.string.no_data),
                            signalTextEvaluation = context.getString(signalStrength.getTextResource()),
                            gaugeAnimationDurationMillis = GAUGE_VALUE_CHANGE_ANIMATION_DURATION_MS,
                            chartModel = newChartData(
                                    context = context,
                                    signalBest = it.signalBest.dbm,
                                    signalProgress = it.signalProgress.map { it.dbm }
                            )
                    )
                }
                .distinctUntilChanged()
    }

    private fun newChartData(context: Context, signalBest: Int, signalProgress: List<Int>) = SignalDetailFragmentModel.SignalProgressChartModel(
            minYValue = (signalProgress.min() ?: -95) - CHART_PROGRESS_AXIS_MIN_MAX_PADDING.toFloat(),
            maxYValue = signalBest + CHART_PROGRESS_AXIS_MIN_MAX_PADDING.toFloat(),
            lineData = newProgressChartLaneData(context, signalProgress),
            limitLineTop = newProgressChartBestLimitLine(context, signalBest),
            signalBestText = signalBest.toString(),
            animationDurationMillis = CHART_ANIMATION_DURATION_MILLIS
    )

    /**
     * Entries use the sample index as X and dBm as Y, so [-70, -65] plots the points (0, -70) and
     * (1, -65). An empty history returns null so the chart draws no line.
     */
    private fun newProgressChartLaneData(context: Context, signalProgress: List<Int>): LineData? {
        val entries: MutableList<Entry> = ArrayList<Entry>()
        for ((index, signalDbm) in signalProgress.withIndex()) {
            entries.add(Entry(index.toFloat(), signalDbm.toFloat()))
        }

        if (entries.isEmpty()) {
            return null
        }

        with(LineDataSet(entries, "").apply {
            setDrawCircles(false)
            setDrawCircleHole(false)
            lineWidth = CHART_LINE_WIDTH_DP
            color = context.getColorCompat(R.color.default_text_secondary_inverse)
            // Circles and values are turned off and the line is drawn as a cubic Bezier curve,
            // giving a smooth trace with no markers.
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }) {
            return LineData(this).apply { setDrawValues(false) }
        }
    }

    private fun newProgressChartBestLimitLine(context: Context, bestRssi: Int): LimitLine {
        return with(LimitLine(bestRssi.toFloat(), "")) {
            lineColor = context.getColorCompat(R.color.default_text_secondary_inverse)
            // Dashes are 10 long with 10-long gaps, starting at phase 5.
            enableDashedLine(10F, 10F, 5F)
            lineWidth = CHART_LINE_WIDTH_DP
            return@with this
        }
    }

    /**
     * One STARTED-bound stream feeds both screenTitle and signalHeaderModel.
     */
    private val signalProgressObservable: Observable<SignalProgressData> by lifecycleAwareObservable(Lifecycle.State.STARTED) {
        signalProgressData()
    }

    // Missing signal data is treated as an unavailable signal
    private fun getRequiredSignalStrength(progress: SignalProgressData): SignalStrength = progress.signalStrength ?: SignalStrength.Unavailable

    private fun handleDeviceEditClicks() {
        observe(observeViewRequests(scheduler)
                .ofType(SignalDetailFragmentModel.Event.EditClicked::class.java)
                .switchMapSingle { mac().filter { it.value != null }.firstOrError() }
                .flatMapCompletable { nullableMac -> nullableMac.value?.let { dispatchToViewAsync(SignalDetailFragmentModel.Action.ShowDeviceEditor(it.format(""))) } ?: Completable.complete() })
    }

    /**
     * Only the unit system is taken from the settings, and distinctUntilChanged emits it again
     * only when it differs from the last value.
     */
    protected val distanceUnitSystemObservable: Observable<DistanceUnitSystem> by lifecycleAwareObservable(Lifecycle.State.STARTED, loadHandler = StreamCacheType.CACHE_PERMANENT) {
        settings.observeSettings()
                .map { it.distanceUnitSystem }
                .toObservable()
                .distinctUntilChanged()
    }
}
