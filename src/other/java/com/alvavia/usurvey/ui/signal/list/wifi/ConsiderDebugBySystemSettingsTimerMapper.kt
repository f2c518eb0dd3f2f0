/*
 * Turns every tick of a timer stream into a new timeout action; the Long tick value itself is
 * ignored.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.ui.signal.list.wifi.SurveyListWifiPresenter.Actions
import io.reactivex.functions.Function

object ConsiderDebugBySystemSettingsTimerMapper : Function<Long, Actions.OnConsiderDebugBySystemSettingsTimerTimout> {
    override fun apply(it: Long): Actions.OnConsiderDebugBySystemSettingsTimerTimout =
        Actions.OnConsiderDebugBySystemSettingsTimerTimout()
}
