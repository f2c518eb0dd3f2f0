/*
 * Turns a finished test state into one analytics event and answers with a result that carries no
 * data, so it can be zipped beside the report services that return ids.
 */
package com.alvavia.usurvey.model.speedtest.common.report.service

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Single

/**
 * Reports a finished test, its type and measured speeds, as an analytics event.
 */
class AnalyticsSpeedtestResultReportService(
    private val analytics: Analytics
) : SpeedtestResultReportService<AnalyticsSpeedtestResultReportService.Result> {

    /**
     * A speed is null when its step holds no data; the Single emits Result once the event's
     * Completable completes, and fails with its error otherwise.
     */
    override fun report(state: Speedtest.State): Single<Result> = analytics
        .reportEvent(
            AnalyticsEvent.SpeedtestFinished(
                state.speedtestType,
                state.downloadState.nullableData?.bitsPerSecond,
                state.uploadState.nullableData?.bitsPerSecond
            )
        )
        .toSingleDefault(Result)

    /**
     * A single shared instance, because this service has no id or other data to give back.
     */
    object Result : SpeedtestResultReportService.Result()
}
