package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.functions.Function

/**
 * Returns the finished flag unchanged.
 */
internal object KeepScreenOnMapper : Function<SpeedtestVM.SpeedtestData, Boolean> {
    override fun apply(data: SpeedtestVM.SpeedtestData): Boolean = data.finished
}
