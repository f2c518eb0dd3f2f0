/*
 * Casts a ServerEvaluation to Contacted for Rx mapping; any other subtype throws
 * ClassCastException, which filtering with ContactedPredicate first avoids.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation.Contacted
import io.reactivex.functions.Function

internal object ContactedCaster : Function<ServerEvaluation, Contacted> {
    override fun apply(it: ServerEvaluation) = it as Contacted
}
