/*
 * Maps each tick of the empty-content timer to a new ShowEmptyContentIfNoResultsTimerTimout
 * action, ignoring the tick number.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.functions.Function

object EmptyContentTimeoutMapper : Function<Long, SurveyListWifiPresenter.Actions.ShowEmptyContentIfNoResultsTimerTimout> {
    override fun apply(it: Long): SurveyListWifiPresenter.Actions.ShowEmptyContentIfNoResultsTimerTimout {
        return SurveyListWifiPresenter.Actions.ShowEmptyContentIfNoResultsTimerTimout()
    }
}
