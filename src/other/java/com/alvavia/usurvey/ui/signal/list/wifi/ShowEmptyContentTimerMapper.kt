/*
 * Turns every tick of a timer stream into a new ShowEmptyContentIfNoResultsTimerTimout action, so
 * the Long tick value is never read.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.ui.signal.list.wifi.SurveyListWifiPresenter.Actions
import io.reactivex.functions.Function

object ShowEmptyContentTimerMapper : Function<Long, Actions.ShowEmptyContentIfNoResultsTimerTimout> {
    override fun apply(it: Long): Actions.ShowEmptyContentIfNoResultsTimerTimout =
        Actions.ShowEmptyContentIfNoResultsTimerTimout()
}
