package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.ui.view.network.NetworkLatencyOperatorImpl.ResultsHolder
import io.reactivex.functions.BiFunction

/**
 * Shifts the (previous, current) pair so that the old current becomes the previous one.
 */
internal object ResultsPairCombiner : BiFunction<Pair<ResultsHolder?, ResultsHolder?>, ResultsHolder, Pair<ResultsHolder?, ResultsHolder?>> {
    /**
     * Used as a scan accumulator: each new holder pushes the old current into the previous slot,
     * so the pair always holds the last two results.
     */
    override fun apply(pair: Pair<ResultsHolder?, ResultsHolder?>, newValue: ResultsHolder): Pair<ResultsHolder?, ResultsHolder?> =
        pair.second to newValue
}
