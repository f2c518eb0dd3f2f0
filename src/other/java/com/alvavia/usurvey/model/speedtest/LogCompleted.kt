/*
 * Rx completion action that writes one verbose log line when the speedtest stream completes.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Action

import timber.log.Timber

internal object LogCompleted : Action {
    override fun run() {
        Timber.v("Speedtest observable completed")
    }
}
