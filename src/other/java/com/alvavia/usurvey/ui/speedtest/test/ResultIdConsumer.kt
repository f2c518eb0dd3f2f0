/*
 * Passes a data item's result id, when it has one, to the view model's result id subject as a
 * Long.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.functions.Consumer

internal class ResultIdConsumer(
    private val lookup: SpeedtestDataLookup
) : Consumer<SpeedtestVM.SpeedtestData> {

    override fun accept(data: SpeedtestVM.SpeedtestData) {
        data.resultID?.let { lookup.vm.resultIDSubject.onNext(it.toLong()) }
    }
}
