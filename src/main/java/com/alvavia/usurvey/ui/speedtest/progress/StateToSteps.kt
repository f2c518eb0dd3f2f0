/*
 * Selects an operator's speedtest states, passed through StepIdentity unchanged; the view model
 * switchMaps onto it and then casts the result to its state type.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal object StateToSteps : Function<SpeedtestProgressOperator, Publisher<out Speedtest.State>> {
    override fun apply(t: SpeedtestProgressOperator): Publisher<out Speedtest.State> {
        return t.speedtestState.map(StepIdentity)
    }
}
