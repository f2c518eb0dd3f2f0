/*
 * Tracks one speedtest run and derives UI streams from it. init supplies a state stream once, and
 * speedtestState switches onto it and replays the latest state. Each time the step moves into
 * DOWNLOAD or UPLOAD, a new chart stream is built from that shared state. Its items are pushed
 * into chartDataProcessor, which chartData exposes; the merged branch adds no states of its own.
 * uiStep collapses the model steps into three UI phases.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.Speedtest.Step.DOWNLOAD
import com.alvavia.usurvey.model.speedtest.Speedtest.Step.DOWNLOAD_INIT
import com.alvavia.usurvey.model.speedtest.Speedtest.Step.END
import com.alvavia.usurvey.model.speedtest.Speedtest.Step.RESULT_PROCESSING
import com.alvavia.usurvey.model.speedtest.Speedtest.Step.SETUP
import com.alvavia.usurvey.model.speedtest.Speedtest.Step.UPLOAD
import com.alvavia.usurvey.model.speedtest.Speedtest.Step.UPLOAD_INIT
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UIStep
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Flowables
import java.util.LinkedList
import timber.log.Timber

class SpeedtestProgressOperatorImpl(
    private val speedtestProgressID: Long
) : SpeedtestProgressOperator {

    /**
     * Fed only by the chart branch of speedtestState, so chartData emits nothing until
     * speedtestState has a subscriber and reaches a DOWNLOAD or UPLOAD step.
     */
    private val chartDataProcessor = BehaviorProcessor.create<SpeedtestProgress.SpeedChartData>()
    /**
     * Holds at most one state stream, and an empty value here is what marks the operator as not
     * yet initialized.
     */
    private val speedtestStream = BehaviorProcessor.create<Flowable<out Speedtest.State>>()
    /**
     * Read only by newChartDataStream, which starts after a state has arrived, so init has set it
     * by then.
     */
    private lateinit var speedValueReader: (Speedtest.State) -> Long?

    override val speedtestState: Flowable<Speedtest.State> = speedtestStream
        .switchMap { it }
        .compose { speedtestState ->
            speedtestState.mergeWith(
                speedtestState
                    .map { it.step in arrayOf(DOWNLOAD, UPLOAD) }
                    .distinctUntilChanged()
                    .filter { it }
                    .switchMap { newChartDataStream() }
                    .doOnNext { chartDataProcessor.onNext(it) }
                    .ignoreElements()
            )
        }
        .replay(1)
        .refCount()

    override fun init(newStreamFactory: () -> Flowable<out Speedtest.State>, speedValueReader: (Speedtest.State) -> Long?) {
        synchronized(this) {
            // Only the first call invokes the factory and installs its stream; later calls keep
            // the stream already running.
            when (speedtestStream.value) {
                null -> {
                    // replay(1).refCount shares one upstream subscription and hands the latest
                    // state to late subscribers; onBackpressureLatest drops intermediate states
                    // when consumers lag.
                    speedtestStream.onNext(newStreamFactory()
                        .onBackpressureLatest()
                        .doOnSubscribe { Timber.v(Logging.withTreadPrefix("Speedtest Process $speedtestProgressID subscribed")) }
                        .doOnTerminate { Timber.v(Logging.withTreadPrefix("Speedtest Process $speedtestProgressID disposed")) }
                        .doOnError { Timber.v(Logging.withTreadPrefix("Speedtest Process $speedtestProgressID failed")) }
                        .replay(1).refCount())
                    Timber.v(Logging.withTreadPrefix("Speedtest Process $speedtestProgressID initialized"))
                }
                else -> Timber.v(Logging.withTreadPrefix("Speedtest Process $speedtestProgressID already initialized"))
            }
            // Unlike the stream, the reader is replaced on every call, so the next chart stream
            // uses the newest one.
            this.speedValueReader = speedValueReader
        }
    }

    /**
     * A null step throws here, and distinctUntilChanged turns DOWNLOAD_INIT followed by DOWNLOAD
     * into a single DOWNLOAD.
     */
    override val uiStep: Flowable<UIStep> = speedtestState
        .map { state ->
            when (state.step!!) {
                SETUP -> UIStep.SETUP
                DOWNLOAD_INIT -> UIStep.DOWNLOAD
                DOWNLOAD -> UIStep.DOWNLOAD
                UPLOAD_INIT -> UIStep.UPLOAD
                UPLOAD -> UIStep.UPLOAD
                RESULT_PROCESSING -> UIStep.FINISHING
                END -> UIStep.FINISHING
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    // Chart Data
    private fun newChartEntryArray(speedResults: List<Long>): FloatArray {
        // Don't autoscale below 10 Mbps
        val maxValue = speedResults.maxOrNull()
            .let { Math.max(it ?: CHART_Y_MBIT_MIN_AXIS_MAX * 1000 * 1000, CHART_Y_MBIT_MIN_AXIS_MAX * 1000 * 1000) }

        // Keeps the last 60 readings right-aligned and pads the left with zeros. With 3 readings,
        // indices 0 to 56 look up negative positions and give 0f, while indices 57 to 59 take
        // readings 0 to 2. Each value is divided by the larger of the top reading and 10,000,000,
        // so 5,000,000 plots as 0.5.
        return FloatArray(CHART_X_AXIS_ENTRY_COUNT) { index ->
            speedResults
                .getOrNull(speedResults.size - CHART_X_AXIS_ENTRY_COUNT + index)
                ?.let { it.toFloat() / maxValue } ?: 0f
        }
    }

    /**
     * Each call builds its own list, and scan emits that empty seed before any reading.
     */
    internal fun newChartDataStream(): Flowable<SpeedtestProgress.SpeedChartData> = Flowables
        .combineLatest(
            speedtestState
                .map { NullableValue(speedValueReader.invoke(it)) }
                .scan(LinkedList<Long>(), { list: LinkedList<Long>, (value): NullableValue<Long> ->
                    if (value != null) {
                        // The same list is appended to and re-emitted, so it grows for the whole
                        // phase, and states whose reader gives null are skipped.
                        list.add(value)
                    }
                    list
                }),
            uiStep
                .map {
                    // take(1) fixes the color to the phase that was current when the stream
                    // started; any other phase at that moment signals IllegalStateException.
                    when (it) {
                        UIStep.UPLOAD -> AppTheme.Color.SPEEDTEST_UPLOAD.asCommon()
                        UIStep.DOWNLOAD -> AppTheme.Color.SPEEDTEST_DOWNLOAD.asCommon()
                        else -> throw IllegalStateException("wrong view state $it")
                    }
                }
                .take(1)
        ) { chartData, color ->
            SpeedtestProgress.SpeedChartData(
                data = newChartEntryArray(chartData),
                color = color
            )
        }

    /**
     * Subscribers get the last chart that was pushed, even if it was produced before they
     * subscribed.
     */
    override val chartData: Flowable<SpeedtestProgress.SpeedChartData> = chartDataProcessor.replay(1).refCount()


    companion object {
        // Sixty chart points; the y-axis minimum top is multiplied by 1,000,000 in
        // newChartEntryArray.
        private const val CHART_X_AXIS_ENTRY_COUNT = 60
        private const val CHART_Y_MBIT_MIN_AXIS_MAX = 10L
    }
}
