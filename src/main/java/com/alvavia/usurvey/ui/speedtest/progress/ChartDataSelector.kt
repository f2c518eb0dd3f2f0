/*
 * Selects an operator's chart data stream, so a switchMap over operators follows only the newest
 * operator's chart and drops the older one.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal object ChartDataSelector : Function<SpeedtestProgressOperator, Publisher<out SpeedtestProgress.SpeedChartData>> {

    override fun apply(operator: SpeedtestProgressOperator): Publisher<out SpeedtestProgress.SpeedChartData> {
        return operator.chartData
    }
}
