package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.functions.Function

/**
 * Keeps the screen on while the test runs, until the finished flag is set.
 */
internal object KeepScreenOnMapper : Function<SpeedtestVM.SpeedtestData, Boolean> {
    override fun apply(data: SpeedtestVM.SpeedtestData): Boolean = !data.finished
}
