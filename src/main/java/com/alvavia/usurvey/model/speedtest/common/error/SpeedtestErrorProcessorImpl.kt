package com.alvavia.usurvey.model.speedtest.common.error

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.support.SupportManager
import io.reactivex.Completable
import timber.log.Timber

/**
 * Logs the error a test step ended with, with the app's support info, and reports it as an
 * analytics event; its own failures never end the test.
 */
class SpeedtestErrorProcessorImpl(
    private val manager: SupportManager,
    private val analytics: Analytics
) : SpeedtestErrorProcessor {

    override fun process(params: SpeedtestErrorProcessor.Params): Completable {
        val state = params.state
        val error = state.error ?: return Completable.complete()
        return manager.generateSupportInfo()
            .doOnSuccess { Timber.e(error, Logging.withTreadPrefix("${state.speedtestType} speedtest failed at ${state.step}\n$it")) }
            .flatMapCompletable { analytics.reportEvent(AnalyticsEvent.SpeedtestFailed(state.speedtestType, state.step, error)) }
            .onErrorComplete()
    }
}
