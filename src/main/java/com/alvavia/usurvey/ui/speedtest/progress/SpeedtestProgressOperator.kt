/*
 * Declares streams of chart data, UI step and speedtest state, which init sets up from a factory
 * producing state streams and a reader taking a speed from each state.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress
import io.reactivex.Flowable

interface SpeedtestProgressOperator {

    val chartData: Flowable<SpeedtestProgress.SpeedChartData>
    val uiStep: Flowable<UIStep>
    val speedtestState: Flowable<Speedtest.State>

    fun init(newStreamFactory: () -> Flowable<out Speedtest.State>, speedValueReader: (Speedtest.State) -> Long?)

    enum class UIStep {
        SETUP, DOWNLOAD, UPLOAD, FINISHING
    }
}
