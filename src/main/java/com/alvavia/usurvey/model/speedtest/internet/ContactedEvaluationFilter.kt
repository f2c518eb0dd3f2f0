/*
 * RxJava predicate that keeps only evaluations of the Contacted kind and drops every other
 * evaluation subtype.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import io.reactivex.functions.Predicate

internal object ContactedEvaluationFilter : Predicate<ServerEvaluation>  {
    override fun test(it: ServerEvaluation): Boolean = it is ServerEvaluation.Contacted
}
