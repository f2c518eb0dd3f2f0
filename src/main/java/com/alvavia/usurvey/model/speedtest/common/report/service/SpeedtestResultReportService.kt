package com.alvavia.usurvey.model.speedtest.common.report.service

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Single

/**
 * One place a finished speed test is reported to.
 */
interface SpeedtestResultReportService<R : SpeedtestResultReportService.Result> {

    fun report(state: Speedtest.State): Single<R>

    abstract class Result
}
