/*
 * Runs an app-to-app speed test as a state machine. The state's detailed step selects one stream
 * in process (time-division wait, download, upload, save, report, report update), and each value
 * that stream emits is copied into a new state. RxStateMachine drives these steps from the default
 * state until a state reports finished. Each emitted state that carries an error is passed to the
 * error processor. A shared, replayed stream of highest Wi-Fi rates is kept subscribed while a
 * test runs, and store reads it.
 */
package com.alvavia.usurvey.model.speedtest.a2a

import com.alvavia.lib.utils.rx.flowable.completeOnNext
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCache
import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessor
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorder
import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDivider
import com.alvavia.usurvey.utility.RxStateMachine
import com.alvavia.usurvey.utility.mergeUntilThisFinishes
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

internal class App2AppSpeedtestImpl(
    private val actionTimeDivider: SpeedtestActionTimeDivider,
    private val operator: App2AppSpeedtestOperator,
    private val recorder: SpeedtestResultRecorder,
    private val reporter: SpeedtestResultReporter,
    private val errorProcessor: SpeedtestErrorProcessor,
    statsCache: SpeedtestStatsCache
) : App2AppSpeedtest {

    /**
     * replay(1).refCount() shares one upstream subscription between test and store and keeps the
     * latest value while any subscriber remains, so store reads the cached rates instead of
     * starting a second cache run.
     */
    private val cachedHighestRates = statsCache
        .cacheHighestWiFiRates()
        .replay(1)
        .refCount()

    override val type: SpeedtestType = SpeedtestType.APP_TO_APP

    override fun test(params: App2AppSpeedtest.Params): Flowable<App2AppSpeedtestState> {
        // Merging the rates stream with its elements dropped keeps the shared cache connected
        // during the test; the trailing replay(1).refCount() lets several subscribers share one
        // run and gives late subscribers the latest state.
        return newStateProcessor(params)
            .stateStream
            .mergeUntilThisFinishes(cachedHighestRates.ignoreElements())
            .replay(1).refCount()
    }

    private fun newStateProcessor(params: App2AppSpeedtest.Params): RxStateMachine<App2AppSpeedtestState> {
        return object : RxStateMachine<App2AppSpeedtestState>() {
            override val LOG_TAG: String = "A2A Speed test $params"

            override val initialState: App2AppSpeedtestState get() = App2AppSpeedtestState.getDefault(params)

            /**
             * Wrapping in Single.create turns an exception from building the default state into an
             * onError signal instead of a throw during subscription.
             */
            override val setup: Single<App2AppSpeedtestState>
                get() = Single.create {
                    try {
                        it.onSuccess(initialState)
                    } catch (err: Throwable) {
                        it.onError(err)
                    }
                }

            override fun isFinished(state: App2AppSpeedtestState): Boolean = state.finished

            /**
             * A state with a non-null error is given to the error processor; a state without one
             * maps to an already completed Completable.
             */
            override fun stateProcess(state: App2AppSpeedtestState): Flowable<App2AppSpeedtestState> {
                return process(state)
                    .completeOnNext {
                        if (it.error != null) {
                            errorProcessor.process(SpeedtestErrorProcessor.Params(it))
                        } else {
                            Completable.complete()
                        }
                    }
            }
        }
    }

    /**
     * The when covers every DetailedStep, and END yields an empty stream, so that step emits no
     * further state.
     */
    internal fun process(state: App2AppSpeedtestState): Flowable<App2AppSpeedtestState> {
        return when (state.detailedStep) {
            App2AppSpeedtestState.DetailedStep.DOWNLOAD_SETUP -> {
                actionTimeDivider.process(SpeedtestActionTimeDivider.Params())
                    .map { state.copy(downloadSettedUp = it) }
            }
            App2AppSpeedtestState.DetailedStep.DOWNLOAD -> {
                speadMeasurement(operator.download(state.params.toSpeedMeasurementParams()))
                    .map { state.copy(downloadState = it) }
            }
            App2AppSpeedtestState.DetailedStep.UPLOAD_SETUP -> {
                actionTimeDivider.process(SpeedtestActionTimeDivider.Params())
                    .map { state.copy(uploadSettedUp = it) }
            }
            App2AppSpeedtestState.DetailedStep.UPLOAD -> {
                speadMeasurement(operator.upload(state.params.toSpeedMeasurementParams()))
                    .map { state.copy(uploadState = it) }
            }
            App2AppSpeedtestState.DetailedStep.RESULT_SAVE -> {
                store(state)
            }
            App2AppSpeedtestState.DetailedStep.RESULT_REPORT -> {
                reporter.process(SpeedtestResultReporter.Params(state))
                    .map { state.copy(resultReported = it) }
            }
            App2AppSpeedtestState.DetailedStep.RESULT_UPDATE_WITH_REPORT -> {
                recorder.updateWithReportResult(state)
                    .map { state.copy(resultReportStored = it) }
            }
            App2AppSpeedtestState.DetailedStep.END -> Flowable.empty()
        }
    }


    /**
     * Only ip and port come from the test params; the three trailing values are the same for every
     * run.
     */
    private fun App2AppSpeedtest.Params.toSpeedMeasurementParams() = App2AppSpeedtestOperator.Params(
        ip,
        port,
        10_000,
        5_000,
        4
    )

    /**
     * Emits InProgress(null) first, then InProgress per measurement, then Success with the last
     * one: measurements m1, m2 give InProgress(null), InProgress(m1), InProgress(m2), Success(m2).
     * An upstream error, or reading the unset last after an empty stream, ends as Failed instead
     * of an error signal.
     */
    private fun speadMeasurement(measurementStream: Flowable<Speedtest.Measurement>): Flowable<Speedtest.StepState<Speedtest.Measurement>> {
        lateinit var last: Speedtest.Measurement

        return measurementStream
            .doOnNext { last = it }
            .map { Speedtest.StepState.InProgress(it) as Speedtest.StepState<Speedtest.Measurement> }
            .concatWith(Single.create {
                try {
                    it.onSuccess(Speedtest.StepState.Finished.Success<Speedtest.Measurement>(last))
                } catch (err: Throwable) {
                    it.onError(err)
                }
            })
            .onErrorReturn { Speedtest.StepState.Finished.Failed(it) }
            .startWith(Speedtest.StepState.InProgress(null))
    }

    /**
     * Waits for the first cached rates value; if the cache completes without one, firstOrError
     * fails the stream with NoSuchElementException.
     */
    private fun store(state: App2AppSpeedtestState): Flowable<App2AppSpeedtestState> {
        return cachedHighestRates.firstOrError().flatMapPublisher { cachedRates ->
            recorder.store(state, cachedRates)
                .map { state.copy(result = it) }
        }
    }


}
