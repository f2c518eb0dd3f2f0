/*
 * Ranks the accumulated server evaluations by latency and emits at most one auto-selection state.
 * Only LatencyChecked entries are kept. They are sorted in ascending order with null latencies
 * last, then wrapped as StillProcessing in the SERVER_EVALUATION stage.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.AutoServerSelectionState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState.Auto
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestServerManager.ServerEvaluation
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.ConcurrentHashMap
import kotlin.comparisons.nullsLast
import org.reactivestreams.Publisher

internal object LatencyRankingMapper : Function<ConcurrentHashMap<String, ServerEvaluation>, Publisher<out Auto>> {
    override fun apply(resultMap: ConcurrentHashMap<String, ServerEvaluation>): Publisher<out Auto> {
        // The safe cast drops evaluations of other kinds, and the map's iteration order does not
        // matter because the sort sets the order; e.g. latencies 40, null, 12 sort to 12, 40,
        // null.
        val sortedEvaluationsMap = resultMap.keys.mapNotNull { resultMap[it] as? ServerEvaluation.Contacted.LatencyChecked }
                .sortedWith(LatencyCheckedComparator<ServerEvaluation.Contacted.LatencyChecked>(comparator = nullsLast()))

        // lowest latency becomes the main server, the rest are secondary
        return if (sortedEvaluationsMap.isEmpty()) Flowable.empty()
        else Flowable.just(Auto.Ready.StillProcessing(AutoServerSelectionState.SERVER_EVALUATION,
                mainServer = sortedEvaluationsMap.first().targetServer,
                secondaryServers = sortedEvaluationsMap.mapIndexedNotNull { i, entry -> if (i == 0) null else entry.targetServer }))
    }

}
