/*
 * Reduce step that records each server evaluation in a concurrent map keyed by target server id,
 * mutating and returning the same map.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import io.reactivex.functions.BiFunction
import java.util.concurrent.ConcurrentHashMap

internal object ServerEvaluationAccumulator : BiFunction<ConcurrentHashMap<String, ServerEvaluation>, ServerEvaluation, ConcurrentHashMap<String, ServerEvaluation>> {
    override fun apply(accumulator: ConcurrentHashMap<String, ServerEvaluation>, evaluation: ServerEvaluation): ConcurrentHashMap<String, ServerEvaluation> {
        // A later evaluation for the same server id replaces the earlier one, so the map holds the
        // latest state per server.
        accumulator[evaluation.targetServer.id] = evaluation
        return accumulator
    }
}
