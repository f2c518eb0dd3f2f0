/*
 * Maps test view data to the visible screen state: an error first, then a saved result ID,
 * otherwise a running test.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.utility.ScreenshotUtils
import io.reactivex.functions.Function

internal object ContentStateMapper : Function<SpeedtestVM.SpeedtestData, SpeedtestUi.VisibleContentState> {
    override fun apply(viewData: SpeedtestVM.SpeedtestData): SpeedtestUi.VisibleContentState = when {
        // An error wins even when a result ID exists; the text prefers the cause's message, then
        // the error's own.
        viewData.error != null -> SpeedtestUi.VisibleContentState.Error(error = viewData.error.cause?.message ?: viewData.error.message ?: "Unknown error")
        viewData.resultID != null -> SpeedtestUi.VisibleContentState.Content.Finished(ScreenshotUtils.isTakeScreenShotSupported(), true)
        else -> SpeedtestUi.VisibleContentState.Content.Running()
    }
}
