package com.alvavia.usurvey.model.speedtest.common.report

import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.common.report.service.AnalyticsSpeedtestResultReportService
import com.alvavia.usurvey.model.speedtest.common.report.service.SpeedtestServerReportService
import com.alvavia.usurvey.model.speedtest.common.report.service.UnifiSpeedtestResultReportService
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Singles

/**
 * Reports a finished test to analytics, to the UniFi controller and to the speed test directory;
 * the step succeeds with the ids the last two give it, once all three have answered.
 */
class SpeedtestResultReportImpl(
    private val analyticsService: AnalyticsSpeedtestResultReportService,
    private val unifiService: UnifiSpeedtestResultReportService,
    private val serverService: SpeedtestServerReportService
) : SpeedtestResultReporter {

    override fun process(params: SpeedtestResultReporter.Params): Flowable<Speedtest.StepState<SpeedtestResultReporter.Result>> = Singles
        .zip(
            analyticsService.report(params.state),
            unifiService.report(params.state),
            serverService.report(params.state)
        ) { _, unifi, server -> SpeedtestResultReporter.Result(server.resultId, unifi.resultId) }
        .map<Speedtest.StepState<SpeedtestResultReporter.Result>> { Speedtest.StepState.Finished.Success(it) }
        .onErrorReturn { Speedtest.StepState.Finished.Failed(it) }
        .toFlowable()
        .startWith(Speedtest.StepState.InProgress(null))
}
