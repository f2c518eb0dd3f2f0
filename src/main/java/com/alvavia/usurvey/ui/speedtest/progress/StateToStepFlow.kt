/*
 * Selects an operator's uiStep stream; the view model switchMaps over operators with it, so only
 * the current operator's steps reach the UI.
 */
package com.alvavia.usurvey.ui.speedtest.progress

import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator.UIStep
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal object StateToStepFlow : Function<SpeedtestProgressOperator, Publisher<out UIStep>> {

    override fun apply(t: SpeedtestProgressOperator): Publisher<out UIStep> {
        return t.uiStep
    }
}
