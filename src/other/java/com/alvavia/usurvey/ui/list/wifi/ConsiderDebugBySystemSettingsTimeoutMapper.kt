/*
 * Turns each tick of the consider-debug timer into a fresh
 * OnConsiderDebugBySystemSettingsTimerTimout action; the tick count is never read, so every tick
 * yields an equal action.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.functions.Function

object ConsiderDebugBySystemSettingsTimeoutMapper : Function<Long, SurveyListWifiPresenter.Actions.OnConsiderDebugBySystemSettingsTimerTimout> {

    override fun apply(it: Long): SurveyListWifiPresenter.Actions.OnConsiderDebugBySystemSettingsTimerTimout {
        return SurveyListWifiPresenter.Actions.OnConsiderDebugBySystemSettingsTimerTimout()
    }
}
