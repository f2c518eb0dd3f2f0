/*
 * Builds, for each ViewStarted event, the stream of SpeedTestResultsChanged actions that feeds the
 * speed test detail screen. The presenter's resultIDSubject chooses the source: DataResult(null)
 * follows the speed test manager's live state, while a non-null ID loads a stored result from
 * speedTestDb. Both sources map into the same action, with gauge maxima derived from the measured
 * speeds. The transformer's flags can then cut the stream off when the view stops and append a
 * final action.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.speedtest.SpeedTestRunningState
import com.alvavia.usurvey.model.speedtest.SpeedTestSetupState
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter.Actions
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted
import timber.log.Timber

/**
 * Implemented as an RxJava Function so an operator can map each ViewStarted into an inner stream;
 * presenter state is read through transformer on every emission.
 */
internal class ViewStartedActionMapper(
    private val allEvents: Observable<*>,
    private val store: StateStore<*>,
    private val transformer: ViewStartedTransformer)
    : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // distinctUntilChanged skips a repeated ID, and switchMap disposes the previous source
        // whenever the ID changes. Going from a stored result back to DataResult(null), as a
        // restart does, therefore stops the database stream and starts observing the manager.
        val resultStream = transformer.presenter.resultIDSubject
            .distinctUntilChanged()
            .switchMap { speedTestResultID ->

                if (speedTestResultID.data == null) {
                    // Live mode turns every manager state emission into one action, and
                    // testedAtUtc stays null because no stored timestamp exists yet.
                    transformer.presenter.speedTestManager
                        .observeState()
                        .map { newState ->

                            val downloadPercentageMax = newState.downloadSpeedTestState
                                ?.let { dl ->
                                    if (transformer.presenter.currentState.downloadSpeedPercentageBpsMax > dl.bitsPerSecond) {
                                        // This branch is taken while the current maximum is above
                                        // the measured speed, so the gauge never shrinks. Equal
                                        // speeds go to the else branch and grow the maximum by 5%.
                                        // For example, a maximum of 50_000_000 with 60_000_000 bps
                                        // gives 63_000_000, and 40_000_000 bps keeps 50_000_000.
                                        // With no download state, the current maximum is kept.
                                        transformer.presenter.currentState.downloadSpeedPercentageBpsMax
                                    } else {
                                        (dl.bitsPerSecond * 1.05).toLong()
                                    }
                                } ?: transformer.presenter.currentState.downloadSpeedPercentageBpsMax

                            // Upload applies the same rule to uploadSpeedPercentageBpsMax and the
                            // upload bits per second.
                            val uploadPercentageMax = newState.uploadSpeedTestState
                                ?.let { dl ->
                                    if (transformer.presenter.currentState.uploadSpeedPercentageBpsMax > dl.bitsPerSecond) {
                                        transformer.presenter.currentState.uploadSpeedPercentageBpsMax
                                    } else {
                                        (dl.bitsPerSecond * 1.05).toLong()
                                    }
                                } ?: transformer.presenter.currentState.uploadSpeedPercentageBpsMax

                            // The error is only logged at debug level here. The stream keeps
                            // running, and the error is passed on in générel_error.
                            if (newState.combinedError != null) {
                                Timber.d(newState.combinedError)
                            }

                            // Server, latency and per-direction fields stay null until the manager
                            // state carries them. Histograms go through
                            // presenter.toMbpsResultsMap.
                            Actions.SpeedTestResultsChanged(
                                setupState = newState.setupState,
                                serverProvider = newState.server?.provider,
                                serverLocationCity =  newState.server?.city,
                                serverLocationCountry =  newState.server?.country,
                                latency = newState.serverLatencyInfo?.time,
                                générel_error = newState.combinedError,
                                testedAtUtc = null,
                                dl_runningState = newState.downloadSpeedTestState?.state,
                                dl_bps =  newState.downloadSpeedTestState?.bitsPerSecond,
                                dl_histogram =  newState.downloadSpeedTestState?.speedTestResultsWindows?.let { transformer.presenter.toMbpsResultsMap(it) },
                                dl_speedPercentageMax = downloadPercentageMax,

                                ul_runningState =  newState.uploadSpeedTestState?.state,
                                ul_bps =  newState.uploadSpeedTestState?.bitsPerSecond,
                                ul_histogram = newState.uploadSpeedTestState?.speedTestResultsWindows?.let { transformer.presenter.toMbpsResultsMap(it) },
                                ul_speedPercentageMax = uploadPercentageMax
                            )

                        }
                } else {


                    // Stored mode runs the lookup on the io scheduler. An empty lookup becomes
                    // DataResult(null), which yields an action carrying
                    // SpeedTestResultNotFoundException with all result fields null and both maxima
                    // at 80_000_000.
                    transformer.presenter.speedTestDb.getSpeedTestResult(speedTestResultID.data)
                        .subscribeOn(Schedulers.io())
                        .map(SpeedTestStateResultMapper)
                        .defaultIfEmpty(DataResult(null))
                        .toObservable()
                        .map { db_result ->
                            // gauge range: 5 % above the recorded peak, but at least 80 Mbps
                            Actions.SpeedTestResultsChanged(
                                setupState = SpeedTestSetupState.SET_UP,
                                serverProvider = db_result.data?.serverProvider,
                                serverLocationCity = db_result.data?.serverLocationCity,
                                serverLocationCountry = db_result.data?.serverLocationCountry,
                                latency = db_result.data?.latency?.toLong(),
                                générel_error =  db_result.let { if (it.data == null) SpeedTestResultNotFoundException() else null },
                                testedAtUtc = db_result.data?.timestamp,


                                dl_runningState = SpeedTestRunningState.FINISHED,
                                dl_bps = db_result.data?.downloadBits,
                                dl_speedPercentageMax = db_result.data?.downloadHistory?.max()?.let {
                                    // A peak of 100_000_000 gives 105_000_000, and exactly
                                    // 80_000_000 gives 84_000_000. A peak of 60_000_000, or a
                                    // missing or empty history where max() is null, gives
                                    // 80_000_000.
                                    if (it >= 80_000_000L) {
                                        (it * 1.05).toLong()
                                    } else {
                                        80_000_000L
                                    }
                                } ?: 80_000_000L,
                                dl_histogram = db_result.data?.downloadHistory?.let { transformer.presenter.toMbpsResultsMap(it) },

                                ul_runningState = SpeedTestRunningState.FINISHED,
                                ul_bps = db_result.data?.uploadBits,
                                ul_speedPercentageMax = db_result.data?.uploadHistory?.max()?.let {
                                    // Upload uses the same threshold, so a peak of 90_000_000
                                    // becomes 94_500_000.
                                    if (it >= 80_000_000L) {
                                        (it * 1.05).toLong()
                                    } else {
                                        80_000_000L
                                    }
                                } ?: 80_000_000L,
                                ul_histogram = db_result.data?.uploadHistory?.let { transformer.presenter.toMbpsResultsMap(it) }
                            )
                        }
                }

            }


        // cast widens the element type to Action so the optional end value can be concatenated
        // below.
        var stream = resultStream.cast(Action::class.java)

        if (transformer.terminateViewStopped) {
            // Uses allEvents to end this stream when the view reports that it stopped.
            stream = stream.takeUntilViewStopped(allEvents)
        }


        if (transformer.endWithValue != null) {
            // The end value is emitted only after the preceding stream completes, for example once
            // takeUntilViewStopped has ended it.
            stream = stream.concatWith(Observable.just(transformer.endWithValue))
        }

        return stream
    }



}
