/*
 * Rx predicate that passes only ServerEvaluation values of the Contacted type, so a following cast
 * such as ContactedCaster cannot fail.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation.Contacted
import io.reactivex.functions.Predicate

internal object ContactedPredicate : Predicate<ServerEvaluation> {
    override fun test(it: ServerEvaluation) = it is Contacted
}
