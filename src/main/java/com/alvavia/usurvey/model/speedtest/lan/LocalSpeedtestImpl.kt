/*
 * Runs a LAN speed test as a state machine built fresh for each call to test. Each state goes
 * through process, which picks one step by the state's detailedStep and returns a stream of copies
 * of that state with a single field filled in. stateProcess hands any state carrying an error to
 * errorProcessor, and isFinished stops the machine once the state reports finished. While the
 * states run, test also subscribes to the cached highest Wi-Fi rates, and store reads the first of
 * those rates when it saves the result.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.lib.utils.rx.flowable.completeOnNext
import com.alvavia.usurvey.common.LinkSpeed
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

class LocalSpeedtestImpl(
    private val actionTimeDivider: SpeedtestActionTimeDivider,
    private val operator: LocalSpeedtestOperator,
    private val recorder: SpeedtestResultRecorder,
    private val reporter: SpeedtestResultReporter,
    private val errorProcessor: SpeedtestErrorProcessor,
    statsCache: SpeedtestStatsCache
) : LocalSpeedtest {

    override val type: SpeedtestType = SpeedtestType.LOCAL

    /**
     * replay(1).refCount() lets the subscription made in test and the firstOrError in store share
     * one upstream connection, so store gets the latest rate already emitted instead of starting a
     * second cache run.
     */
    private val cachedHighestRates: Flowable<LinkSpeed> = statsCache.cacheHighestWiFiRates().replay(1).refCount()

    private fun newStateProcessor(params: LocalSpeedtest.Params): RxStateMachine<LocalSpeedtestState> {
        return object : RxStateMachine<LocalSpeedtestState>() {
            override val LOG_TAG: String = "Local Speed test $params"

            override val initialState: LocalSpeedtestState
                get() = LocalSpeedtestState.getDefault(params)

            /**
             * Each emitted state with a non-null error is passed to errorProcessor, and states
             * without an error map to an immediately completing Completable.
             */
            override fun stateProcess(state: LocalSpeedtestState): Flowable<LocalSpeedtestState> {
                val processFlowable: Flowable<LocalSpeedtestState> = process(state)
                return processFlowable.completeOnNext {
                    if (it.error != null) {
                        errorProcessor.process(SpeedtestErrorProcessor.Params(it))
                    } else {
                        Completable.complete()
                    }
                }
            }

            override fun isFinished(state: LocalSpeedtestState): Boolean = state.finished

            /**
             * Building the default state inside Single.create means any exception thrown by
             * getDefault reaches subscribers as onError instead of escaping the call.
             */
            override val setup: Single<LocalSpeedtestState>
                get() = Single.create<LocalSpeedtestState> { emitter ->
                    try {
                        emitter.onSuccess(initialState)
                    } catch (error: Throwable) {
                        emitter.onError(error)
                    }
                }
        }
    }

    override fun test(params: LocalSpeedtest.Params): Flowable<LocalSpeedtestState> {
        val stateFlowable: Flowable<LocalSpeedtestState> = newStateProcessor(params).stateStream
        // ignoreElements drops the rate values, so only the subscription, its errors and its
        // completion take part in the merge; the values reach store through the shared replay.
        val cacheCompletable = cachedHighestRates.ignoreElements()

        // replay(1).refCount() lets several subscribers share one run, and a late subscriber
        // receives the latest state at once; the run is disposed when the last subscriber leaves.
        return stateFlowable.mergeUntilThisFinishes(cacheCompletable)
            .replay(1).refCount()
    }

    /**
     * END returns an empty stream, so that step emits no further state.
     */
    private fun process(state: LocalSpeedtestState): Flowable<LocalSpeedtestState> {
        return when (state.detailedStep) {
            LocalSpeedtestState.DetailedStep.DOWNLOAD_SETUP -> {
                return actionTimeDivider.process(SpeedtestActionTimeDivider.Params())
                    .map { state.copy(downloadSettedUp = it) }
            }

            LocalSpeedtestState.DetailedStep.DOWNLOAD -> {
                return speadMeasurement(
                    operator.download(state.params.toSpeedMeasurementParams())
                ).map { state.copy(downloadState = it) }
            }

            LocalSpeedtestState.DetailedStep.UPLOAD_SETUP -> {
                return actionTimeDivider.process(SpeedtestActionTimeDivider.Params())
                    .map { state.copy(uploadSettedUp = it) }
            }

            LocalSpeedtestState.DetailedStep.UPLOAD -> {
                return speadMeasurement(
                    operator.upload(state.params.toSpeedMeasurementParams())
                ).map { state.copy(uploadState = it) }
            }

            LocalSpeedtestState.DetailedStep.RESULT_SAVE -> {
                return store(state)
            }

            LocalSpeedtestState.DetailedStep.RESULT_REPORT -> {
                return reporter.process(SpeedtestResultReporter.Params(state))
                    .map { state.copy(resultReported = it) }
            }

            LocalSpeedtestState.DetailedStep.RESULT_UPDATE_WITH_REPORT -> {
                return recorder.updateWithReportResult(state)
                    .map { state.copy(resultReportStored = it) }
            }

            LocalSpeedtestState.DetailedStep.END -> {
                return Flowable.empty()
            }
        }
    }

    /**
     * Download and upload use the same settings: the target ip, the fixed SERVER_PORT, 10 000 ms
     * duration and 5 000 ms minimum.
     */
    private fun LocalSpeedtest.Params.toSpeedMeasurementParams(): LocalSpeedtestOperator.Params = LocalSpeedtestOperator.Params(
        ip = ip,
        port = LocalSpeedtest.SERVER_PORT,
        durationMillis = 10_000,
        minDurationMillis = 5_000
    )

    /**
     * Emission order for measurements a then b: InProgress(null), InProgress(a), InProgress(b),
     * Finished.Success(b). Errors from the operator become Finished.Failed, so the state stream
     * itself does not fail.
     */
    private fun speadMeasurement(measurementStream: Flowable<Speedtest.Measurement>): Flowable<Speedtest.StepState<Speedtest.Measurement>> {
        // If the source completes with no measurement, reading last throws
        // UninitializedPropertyAccessException inside create, which becomes onError and then
        // Finished.Failed.
        lateinit var last: Speedtest.Measurement
        val flowable = measurementStream
            .doOnNext { m -> last = m }
            .map<Speedtest.StepState<Speedtest.Measurement>> { m -> Speedtest.StepState.InProgress(m) }
        return flowable
            // after the stream completes, the last measurement is emitted as the final result
            .concatWith(Single.create<Speedtest.StepState<Speedtest.Measurement>> { emitter ->
                try {
                    emitter.onSuccess(Speedtest.StepState.Finished.Success(last))
                } catch (error: Throwable) {
                    emitter.onError(error)
                }
            })
            .onErrorReturn { Speedtest.StepState.Finished.Failed(it) }
            .startWith(Speedtest.StepState.InProgress(null))
    }

    private fun store(state: LocalSpeedtestState): Flowable<LocalSpeedtestState> {
        // firstOrError waits until the cache has emitted at least one rate, and fails with
        // NoSuchElementException if the cache completes empty.
        return cachedHighestRates.firstOrError()
            .flatMapPublisher { ratesCache ->
                recorder.store(state, ratesCache).map { state.copy(result = it) }
            }
    }
}
