/*
 * Logs each enabled server state at verbose level with a thread prefix, using the state's string
 * form.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ServerStateLogger : Consumer<App2AppSpeedtestServer.State.Enabled> {
    override fun accept(t: App2AppSpeedtestServer.State.Enabled) {
        Timber.v(Logging.withTreadPrefix("Speedtest SERVER State $t"))
    }
}
