/*
 * Filters out every speedtest data item, so only upstream side effects remain.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.functions.Predicate

internal object RejectAllSpeedtestData : Predicate<SpeedtestVM.SpeedtestData> {

    override fun test(it: SpeedtestVM.SpeedtestData): Boolean = false
}
