/*
 * Logs, at verbose level, the row id received when a result is saved.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer
import timber.log.Timber

object SpeedtestImplProcessResultSave4 : Consumer<Long> {
    override fun accept(it: Long?) {
        Timber.v("Speed test result save - SAVED id: $it")
    }
}
