/*
 * Turns a pair of previous and current results holders into a stream of widget models that animate
 * from the old values to the new ones. SmoothUpdate supplies a phase at each step, and each of the
 * four results is blended through impl.createAnimatedResult for that phase.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.view.latency.NetworkLatencyWidget
import com.alvavia.usurvey.ui.view.network.NetworkLatencyOperatorImpl.ResultsHolder
import com.alvavia.usurvey.utility.SmoothUpdate
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Either side of the pair may be null, as may any single result, and the nulls are passed to
 * createAnimatedResult as they are.
 */
internal class LatencyStateMapper(
    private val impl: NetworkLatencyOperatorImpl
) : Function<Pair<ResultsHolder?, ResultsHolder?>, Publisher<out NetworkLatencyWidget.Model>> {
    // Animates between the previous and current results over 600 ms in 50 ms steps
    override fun apply(pair: Pair<ResultsHolder?, ResultsHolder?>) =
        SmoothUpdate.new(600L, 50L) { phase ->
            NetworkLatencyWidget.Model(
                impl.createAnimatedResult(pair.first?.result1, pair.second?.result1, phase),
                impl.createAnimatedResult(pair.first?.result2, pair.second?.result2, phase),
                impl.createAnimatedResult(pair.first?.result3, pair.second?.result3, phase),
                impl.createAnimatedResult(pair.first?.result4, pair.second?.result4, phase)
            )
        }
}
