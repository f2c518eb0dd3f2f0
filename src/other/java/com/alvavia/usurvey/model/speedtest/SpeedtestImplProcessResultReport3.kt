/*
 * RxJava completion action that only logs a verbose message after reporting succeeds.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Action
import timber.log.Timber

object SpeedtestImplProcessResultReport3 : Action {
    override fun run() {
        Timber.v("Speedtest records reported!")
    }
}
