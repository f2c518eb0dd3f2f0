/*
 * Maps the toolbar expansion flag to the board's visibility state: VISIBLE when expanded and GONE
 * when collapsed.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.functions.Function

internal object VisibilityStateMapper : Function<Boolean, SpeedtestBoardFragmentModel.VisibilityState> {
    override fun apply(toolbarExpanded: Boolean): SpeedtestBoardFragmentModel.VisibilityState =
        SpeedtestBoardFragmentModel.VisibilityState(
            if (toolbarExpanded) Visibility.VISIBLE else Visibility.GONE
        )
}
