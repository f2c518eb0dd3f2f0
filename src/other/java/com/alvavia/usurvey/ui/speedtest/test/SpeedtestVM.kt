/*
 * Turns one speed test, either a live run or a result saved in the database, into the streams a
 * speed test screen observes. A result id arrives through onArgsChanged or a restart click and
 * drives one shared pipeline. That pipeline switches between a database load and a live test and
 * maps both into SpeedtestData snapshots. Each view-facing method maps those snapshots into text,
 * chart or state values and drops repeats, so a view subscribing to several methods still shares
 * one test run. onViewModelCreated wires the click handlers, subscribes the data stream and keeps
 * the screen on while a test is unfinished. Network info follows the id on its own path: live
 * connection managers for an unsaved run, or the stored result otherwise.
 */
package com.alvavia.usurvey.ui.speedtest.test

import android.content.Context
import android.os.Bundle
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.alvavia.lib.utils.rx.observable.completeOnNext
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultsDB
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.SpeedtestState
import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.UiValue
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.extensions.viewmodel.iconRes
import com.alvavia.usurvey.ui.extensions.viewmodel.textRes
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent
import com.alvavia.usurvey.utility.format
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Resource strings are read from the injected context when the VM is built. The view-facing
 * methods take their own Context argument for formatting and colours.
 */
class SpeedtestVM(
    val context: Context,
    val speedtest: Speedtest,
    val networkConnectionManager: NetworkConnectionManager,
    val wifiConnectionManager: WifiConnection,
    val speedtestDB: SpeedTestResultsDB,
    val analytics: Analytics,
    val uiStateManager: AppUIStateManager,
    val viewRouter: ActivityRouter,
) : SpeedtestUi.VM() {

    /**
     * Read once at construction, so these strings keep the locale in force then. noSpeedValueText
     * is the placeholder for any missing value, any value still being measured, and any number
     * that fails to format.
     */
    private val noSpeedValueText = context.getString(R.string.speedtest_action_no_data)
    /**
     * Used as a String.format pattern with the latency value as its only argument.
     */
    private val format = context.getString(R.string.unit_ms_format)
    private val mbpsUnitText = context.getString(R.string.unit_mbps)

    /**
     * A BehaviorSubject holds the latest id, so getSpeedtestResultId can read it synchronously and
     * each new subscriber starts from the current id. Every onNext is delivered, including a
     * repeat of the same value.
     */
    private val resultIDSubject = BehaviorSubject.create<Long>()
    /**
     * Shares one upstream subscription, moved onto the base class scheduler, and replays the last
     * id to each new subscriber.
     */
    private val resultId = resultIDSubject
        .observeOn(scheduler)
        .replay(1)
        .refCount()

    /**
     * Each value of the result id replaces the previous pipeline via switchMap, so a restart (id
     * -1) cancels a running database load or test, and a new id drops the live test stream.
     */
    private val speedtestSpeedtestData: Observable<SpeedtestData> = resultId
        .switchMap { id ->
            if (id != -1L) {
                // Any id other than -1 is treated as a saved result and loaded from the database.
                loadSpeedtestResultFromDb(id)
            } else {
                // When no test can be run, the pipeline emits an error snapshot instead of an
                // error signal. The view then shows the error content and both directions as not
                // available.
                if (speedtest.canPerformSpeedtest()) {
                    speedtestProcess
                } else {
                    Observable.just(SpeedtestData.newError(NoValidApiClientException()))
                }
            }.onErrorResumeNext { err: Throwable ->
                Timber.e(err)
                // Turning every failure into one error snapshot keeps the outer stream from
                // terminating. A later id, such as one from a restart click, can then still start
                // a new inner pipeline.
                return@onErrorResumeNext Observable.just(SpeedtestData.newError(err))
            }
        }
        .replay(1)
        .refCount()

    /**
     * Declared after speedtestSpeedtestData but only read inside its switchMap lambda, which runs
     * on subscription, by which time this property is initialised. replay(1).refCount() keeps one
     * shared test run while anyone is subscribed; when all subscribers leave, a later subscription
     * starts speedtest.test() again.
     */
    private val speedtestProcess: Observable<SpeedtestData> = speedtest.test()
        .map { state: SpeedtestState ->
            SpeedtestData(
                resultID = state.resultID,
                serverProvider = state.mainSpeedtestServer?.provider,
                serverProviderUrl = state.mainSpeedtestServer?.providerUrl,
                serverCountry = state.mainSpeedtestServer?.country,
                serverCity = state.mainSpeedtestServer?.city,
                latency = state.serverLatencyInfo?.time,
                speedtestStep = state.step,
                finished = state.finished,
                finishedAtTimestamp = null,
                downloadDirectionSpeedtestState = state.downloadDirectionSpeedtestState?.toDirectionTestData(),
                uploadDirectionSpeedtestState = state.uploadDirectionSpeedtestState?.toDirectionTestData(),
                error = state.error?.exception,
            )
        }
        .doOnError(ProcessErrorLogger)
        .replay(1)
        .refCount()

    /**
     * startWith makes the view show progress before the first snapshot arrives. This matters most
     * while a database load or the first test state is pending.
     */
    private val contentState: Observable<SpeedtestUi.VisibleContentState> = speedtestSpeedtestData
        .map(ContentStateMapper)
        .startWith(SpeedtestUi.VisibleContentState.Progress())
        .replay(1)
        .refCount()

    /**
     * subscribeSpeedtest subscribes the shared data stream through observe. While that
     * subscription lasts, refCount does not fall to zero when view subscriptions come and go, so
     * the test is not restarted by them.
     */
    override fun onViewModelCreated() {
        handleRestartSpeedtestClicks()
        handleShareResultClicks()
        subscribeSpeedtest()
        keepScreenOnWhileSpeedtestRunning()
        handleProviderClicks()
    }

    override fun getSpeedtestResultId(): Long? {
        // Null until onArgsChanged has pushed a first id; -1 while the shown test is an unsaved
        // live run.
        return resultIDSubject.value
    }

    /**
     * A direction counts as running while it is IDLE or STARTED; any other state marks it as
     * stopped. toDirectionTestState uses that flag to decide whether to show a number or the
     * placeholder.
     */
    private fun DirectionSpeedtestState.toDirectionTestData(): SpeedtestData.DirectionTestData {
        return SpeedtestData.DirectionTestData(
            running = state == DirectionSpeedtestState.RunningState.IDLE || state == DirectionSpeedtestState.RunningState.STARTED,
            bitsPerSecond = this.bitsPerSecond,
            realBitsPerSecond = this.realBitsPerSecond,
            speedTestResultsWindows = this.speedTestResultsWindows,
            realSpeedTestResultsWindows = this.realSpeedTestResultsWindows
        )
    }

    /**
     * An empty lookup becomes an error snapshot carrying SpeedTestResultNotFoundException. A
     * failure in the lookup or the mapper passes on to the caller's onErrorResumeNext.
     */
    private fun loadSpeedtestResultFromDb(resultId: Long): Observable<SpeedtestData> {
        return speedtestDB.getSpeedTestResult(resultId)
            .map(SpeedtestResultMapper)
            .switchIfEmpty(Single.just(SpeedtestData.newError(SpeedTestResultNotFoundException())))
            .toObservable()
    }

    override fun onArgsChanged(args: Bundle) {
        // The base class handles the bundle first, then the id is pushed.
        super.onArgsChanged(args)
        // A missing "resultID" argument falls back to -1, which starts a new live test.
        resultIDSubject.onNext(args.getLong("resultID", -1))
    }

    /**
     * Each restart click pushes -1, even when the id is already -1. switchMap then drops its
     * subscription to speedtestProcess and subscribes again. switchMap is that stream's only
     * subscriber, so refCount runs speedtest.test() anew.
     */
    private fun handleRestartSpeedtestClicks() {
        observeViewRequests(scheduler)
            .ofType<SpeedtestUi.Event.RestartClicked>()
            .completeOnNext(analytics.reportEvent(AnalyticsEvent.SpeedtestAction.Restart()))
            .doOnNext { resultIDSubject.onNext(-1L) } // when the speedtest was restarted replace the result id
            .observe()
    }

    /**
     * flatMapCompletable runs one share Completable per click, and several can be in flight at
     * once.
     */
    private fun handleShareResultClicks() {
        observeViewRequests(scheduler)
            .ofType<SpeedtestUi.Event.ShareClicked>()
            .completeOnNext(analytics.reportEvent(AnalyticsEvent.SpeedtestAction.ResultShare()))
            .flatMapCompletable(ShareResultHandler(this))
            .observe()
    }

    /**
     * Provider clicks follow the same shape as share clicks: analytics first, then a handler
     * Completable built around this VM.
     */
    private fun handleProviderClicks() {
        observeViewRequests(scheduler)
            .ofType<SpeedtestUi.Event.ProviderClicked>()
            .completeOnNext(analytics.reportEvent(AnalyticsEvent.SpeedtestAction.Provider()))
            .flatMapCompletable(ProviderClicksHandler(this))
            .observe()
    }

    /**
     * The subscription here holds the live test or database load for as long as observe keeps it,
     * whether or not any view stream is subscribed.
     */
    private fun subscribeSpeedtest() {
        speedtestSpeedtestData.observe()
    }

    /**
     * Each call returns a new de-duplicated view over the one shared content stream.
     */
    override fun contentState(): Observable<SpeedtestUi.VisibleContentState> {
        return contentState.distinctUntilChanged()
    }

    /**
     * Each call builds a new mapper around the given Context on top of the shared snapshots, so
     * subscribing does not start another test.
     */
    override fun setupProcessInfo(context: Context): Observable<UiValue<CharSequence>> {
        return speedtestSpeedtestData.map(ProcessInfoMapper(context)).distinctUntilChanged()
    }

    override fun serverInfo(context: Context): Observable<UiValue<CharSequence>> {
        return speedtestSpeedtestData.map(ServerInfoMapper(context)).distinctUntilChanged()
    }

    /**
     * Latency comes from the server latency info of a live run, or from SpeedtestResultMapper for
     * a saved one. Repeats are dropped on the String before the cast to CharSequence.
     */
    override fun latency(context: Context): Observable<CharSequence> {
        return speedtestSpeedtestData
            .map { testData: SpeedtestData ->
                return@map testData.latency?.let { latency ->
                    String.format(format, latency)
                } ?: noSpeedValueText
            }
            .distinctUntilChanged()
            .map(CharSequenceCast)
    }

    /**
     * The pattern is fixed to Locale.US, so month abbreviations stay in English whatever the
     * device language. A live run carries no timestamp, so the result then depends on
     * TimestampMapper alone.
     */
    override fun finishedAtTimestamp(context: Context): Observable<UiValue<CharSequence>> {
        return speedtestSpeedtestData
            .map(TimestampMapper(SimpleDateFormat("MMM d, HH:mm", Locale.US)))
            .distinctUntilChanged()
    }

    override fun currentTestingDirectionState(context: Context): Observable<SpeedtestUi.DirectionTestState> {
        // The type is de-duplicated before switchMap so the inner download or upload stream is
        // resubscribed only when the active direction changes, not on every data update.
        return speedtestSpeedtestData
            .map(DirectionTypeSelector)
            .distinctUntilChanged()
            .switchMap { type: SpeedtestUi.DirectionTestState.Type ->
                when (type) {
                    SpeedtestUi.DirectionTestState.Type.DOWNLOAD -> {
                        downloadSpeedtestState(context)
                    }
                    SpeedtestUi.DirectionTestState.Type.UPLOAD -> {
                        uploadSpeedtestState(context)
                    }
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Builds the full view state for one direction: chart data, speed text, raw bps and the
     * vertical range.
     */
    private fun SpeedtestData.DirectionTestData.toDirectionTestState(
        context: Context,
        type: SpeedtestUi.DirectionTestState.Type
    ): SpeedtestUi.DirectionTestState {
        // The chart's vertical range starts at 80 Mbps and grows only when a sample exceeds it, to
        // 105% of the highest sample. Example: a 100,000,000 bps peak gives a 105,000,000 bps
        // range, shown as 105 Mbps.
        var maximumBitsPerSecond: Long = SPEEDTEST_RANGE_INITIAL_MAXIMUM_BitPS
        this.speedTestResultsWindows?.max()?.let { resultsMaxBps ->
            if (resultsMaxBps > SPEEDTEST_RANGE_INITIAL_MAXIMUM_BitPS) {
                maximumBitsPerSecond = (resultsMaxBps * SPEEDTEST_PERCENTAGE_MAXIMUM_BPS_EXCEEDED_MULTIPLICATOR).toLong()
            }
        }
        // The horizontal range is the expected number of result windows, not the number received,
        // so a partial run fills only part of the chart.
        val speedtestChartData = newSpeedTestHistoryChartData(context, type, toMbpsResultsMap(this.speedTestResultsWindows))?.let { chartData ->
            SpeedtestUi.SpeedChartData(
                chartData,
                speedtest.params.expectedSpeedTestResultsCount.toFloat(),
                (maximumBitsPerSecond / 1_000_000.0).toFloat()
            )
        }
        // A speed value is shown only once the direction has stopped running; during the run the
        // placeholder text is shown. Example: 123,456,789 bps is shown as 123.46.
        val currentMbpsValue = if (running.not() && bitsPerSecond != null) {
            (requireNotNull(bitsPerSecond?.toDouble()) / 1_000_000.0).format(2, 2) ?: noSpeedValueText
        } else {
            noSpeedValueText
        }
        val currentMbpsValueText = UnitSpannable.new(
            value = currentMbpsValue,
            unitText = mbpsUnitText,
            textAppearanceSpeedRes = R.style.TextAppearance_Wifiman_Speedtest_History_Speed_Value,
            textAppearanceUnitRes = R.style.TextAppearance_Wifiman_Speedtest_History_Speed_Unit,
            color = type.getColor(context),
        )
        // available is true here. Not-available states come only from newNotAvailableState in the
        // two direction stream methods.
        return SpeedtestUi.DirectionTestState(
            available = true,
            type = type,
            running = running,
            currentMbpsText = currentMbpsValueText,
            currentBps = bitsPerSecond,
            currentMaxBps = maximumBitsPerSecond,
            chart = speedtestChartData,
        )
    }

    /**
     * flatMap with Observable.just yields exactly one state per snapshot, in order, so it behaves
     * as a map.
     */
    override fun downloadSpeedtestState(context: Context): Observable<SpeedtestUi.DirectionTestState> {
        return speedtestSpeedtestData
            .flatMap { data: SpeedtestData ->
                if (data.downloadDirectionSpeedtestState != null) {
                    return@flatMap Observable.just(
                        data.downloadDirectionSpeedtestState.toDirectionTestState(
                            context,
                            SpeedtestUi.DirectionTestState.Type.DOWNLOAD
                        )
                    )
                } else {
                    // A missing direction, such as upload before it starts or any error state,
                    // gives a not-available state instead of skipping the emission, so the view is
                    // always updated.
                    return@flatMap Observable.just(SpeedtestUi.DirectionTestState.newNotAvailableState(SpeedtestUi.DirectionTestState.Type.DOWNLOAD))
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Unlike currentMbpsText, this text shows currentBps while the direction is still running, so
     * it follows the live speed. Example: 45,678,000 bps gives 45.68.
     */
    override fun currentTestingDirectionSpeedText(context: Context): Observable<CharSequence> {
        return currentTestingDirectionState(context)
            .map { state: SpeedtestUi.DirectionTestState ->
                return@map state.currentBps?.let { bps ->
                    (bps.toDouble() / 1_000_000.0).format(2, 2) ?: noSpeedValueText
                } ?: noSpeedValueText
            }
            .distinctUntilChanged()
            .map(CharSequenceCast)
    }

    /**
     * Mirrors downloadSpeedtestState for the upload direction, with the same not-available
     * fallback.
     */
    override fun uploadSpeedtestState(context: Context): Observable<SpeedtestUi.DirectionTestState> {
        return speedtestSpeedtestData
            .flatMap { testData: SpeedtestData ->
                if (testData.uploadDirectionSpeedtestState != null) {
                    return@flatMap Observable.just(
                        testData.uploadDirectionSpeedtestState.toDirectionTestState(
                            context,
                            SpeedtestUi.DirectionTestState.Type.UPLOAD
                        )
                    )
                } else {
                    return@flatMap Observable.just(SpeedtestUi.DirectionTestState.newNotAvailableState(SpeedtestUi.DirectionTestState.Type.UPLOAD))
                }
            }
            .distinctUntilChanged()
    }

    /**
     * For Wi-Fi the SSID is the name, falling back to the type label when it is null. Every other
     * type shows its type label.
     */
    private fun NetworkState.toNetworkInfoModel(context: Context): SpeedtestUi.NetworkInfoViewModel {
        return SpeedtestUi.NetworkInfoViewModel(
            networkConnectionIconRes = networkConnectionType.iconRes,
            networkName = when (networkConnectionType) {
                NetworkConnection.Type.WIFI -> {
                    ssid ?: context.getString(networkConnectionType.textRes)
                }
                else -> {
                    context.getString(networkConnectionType.textRes)
                }
            },
        )
    }

    /**
     * Repeats of the id are dropped, so a second restart with -1 does not resubscribe the
     * connection managers. The startWith placeholder, with no icon and an empty name, fills the
     * view until the first network state arrives.
     */
    override fun networkState(context: Context): Observable<SpeedtestUi.NetworkInfoViewModel> {
        return resultId
            .distinctUntilChanged()
            .switchMap { speedTestResultID: Long ->
                return@switchMap if (speedTestResultID == -1L) { // unsaved speedtest. use current network
                    Observables
                        .combineLatest(
                            networkConnectionManager.observe(),
                            wifiConnectionManager.observeConnectionChanges()
                        )
                        .map(ConnectionsToNetworkState)
                } else { // display network information from historic test
                    // A missing saved result becomes DataResult(null) instead of an empty stream.
                    // DataResultToNetworkState decides what the view shows in that case.
                    speedtestDB
                        .getSpeedTestResult(speedTestResultID)
                        .subscribeOn(Schedulers.io())
                        .map(SpeedTestResultToDataResult)
                        .defaultIfEmpty(DataResult(null))
                        .toObservable()
                        .map(DataResultToNetworkState)
                }
            }
            .map { networkState -> networkState.toNetworkInfoModel(context) }
            .startWith(SpeedtestUi.NetworkInfoViewModel(null, ""))
            .distinctUntilChanged()
    }

    /**
     * While the finished flag is false, the keepScreenOnToken Completable stays subscribed. When
     * the flag turns true, switchMapCompletable disposes that subscription and switches to an
     * already completed Completable. An error snapshot counts as finished.
     */
    private fun keepScreenOnWhileSpeedtestRunning() {
        speedtestSpeedtestData
            .map(FinishedFlagSelector)
            .distinctUntilChanged()
            .switchMapCompletable { speedtestFinished: Boolean ->
                return@switchMapCompletable if (speedtestFinished.not()) {
                    uiStateManager.keepScreenOnToken
                } else {
                    Completable.complete()
                }
            }
            .observe()
    }

    /**
     * One snapshot shape serves both the live path and the database path. finishedAtTimestamp is
     * null for live runs, and resultID is null in error snapshots.
     */
    private data class SpeedtestData(
        val resultID: Long?,
        val serverProvider: CharSequence?,
        val serverProviderUrl: String?,
        val serverCountry: CharSequence?,
        val serverCity: CharSequence?,
        val latency: Long?,
        val speedtestStep: SpeedtestState.Step,
        val finished: Boolean,
        val finishedAtTimestamp: Long?,
        val downloadDirectionSpeedtestState: DirectionTestData?,
        val uploadDirectionSpeedtestState: DirectionTestData?,
        val error: Throwable?,
    ) {

        companion object {
            /**
             * Error states are marked finished, which releases the keep-screen-on token, and carry
             * no direction data, so both directions show as not available.
             */
            fun newError(err: Throwable): SpeedtestData {
                return SpeedtestData(
                    resultID = null,
                    serverProvider = null,
                    serverProviderUrl = null,
                    serverCountry = null,
                    serverCity = null,
                    latency = null,
                    speedtestStep = SpeedtestState.Step.ERROR,
                    finished = true,
                    finishedAtTimestamp = null,
                    downloadDirectionSpeedtestState = null,
                    uploadDirectionSpeedtestState = null,
                    error = err,
                )
            }
        }

        /**
         * Holds two series: the measured values and the real values. Only bitsPerSecond and
         * speedTestResultsWindows feed the text and chart here.
         */
        data class DirectionTestData(
            val running: Boolean,
            val bitsPerSecond: Long?,
            val realBitsPerSecond: Long?,
            val speedTestResultsWindows: List<Long>?,
            val realSpeedTestResultsWindows: List<Long>?,
        )
    }

    /**
     * Built from either live connection data or a stored result. This VM reads only
     * networkConnectionType and ssid from it.
     */
    data class NetworkState(
        val networkConnected: Boolean,
        val internetConnectionAvailable: Boolean,
        val networkConnectionType: NetworkConnection.Type,
        val ssid: String?
    )

    /**
     * A null list stays null, which later means no chart for that direction.
     */
    private fun toMbpsResultsMap(speedTestResults: List<Long>?): List<Float>? {
        if (speedTestResults == null) return null
        /**
         * Converts bits per second to megabits per second for the chart, for example 50,000,000
         * becomes 50.0.
         */
        return speedTestResults
            .map { resultBps -> resultBps / 1_000_000.0f }
    }

    private fun newSpeedTestHistoryChartData(
        context: Context,
        testType: SpeedtestUi.DirectionTestState.Type,
        speedTestResultSet: List<Float>?
    ): LineData? {
        if (speedTestResultSet == null) return null
        val chartEntries = arrayListOf<Entry>()
        // The x value is the window index, so points are evenly spaced whatever their timing.
        speedTestResultSet.forEachIndexed { index, value -> chartEntries.add(Entry(index.toFloat(), value)) }
        // An empty list gives no chart at all instead of an empty line set.
        if (chartEntries.isEmpty()) { // no entries -> no chart data
            return null
        }
        // The data set gets an empty label. Circles are turned off so only the smoothed line is
        // drawn.
        val lineDataSet = LineDataSet(chartEntries, "").apply {
            setDrawCircles(false)
            setDrawCircleHole(false) // don't draw holes
            lineWidth = CHART_LINE_WIDTH_DP // line width
            color = testType.getChartColor(context) // color
            mode = LineDataSet.Mode.CUBIC_BEZIER // curve points
        }
        return LineData(lineDataSet).apply {
            setDrawValues(false)     // don't draw dot values
        }
    }

    companion object {
        /**
         * The default top of the chart's vertical range, in bits per second: 80 Mbps.
         */
        private const val SPEEDTEST_RANGE_INITIAL_MAXIMUM_BitPS = 80_000_000L
        /**
         * Applied to the highest sample only when that sample is above the default range.
         */
        private const val SPEEDTEST_PERCENTAGE_MAXIMUM_BPS_EXCEEDED_MULTIPLICATOR = 1.05 // 105%
        /**
         * Passed to LineDataSet.lineWidth for both direction charts.
         */
        private const val CHART_LINE_WIDTH_DP = 2f
    }
}
