/*
 * Filters enabled server states down to Finished only, so a stream can react solely to the server
 * finishing.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer.State.Enabled.Finished
import io.reactivex.functions.Predicate

// State Filters ----------------------------------------------------------------------------------------------------

internal object IsFinishedPredicate : Predicate<App2AppSpeedtestServer.State.Enabled> {
    /**
     * Every other Enabled state is dropped.
     */
    override fun test(enabled: App2AppSpeedtestServer.State.Enabled): Boolean = enabled is Finished
}
