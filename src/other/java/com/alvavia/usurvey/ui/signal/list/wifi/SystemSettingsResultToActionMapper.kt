/*
 * Identity mapping that returns the received system-settings action unchanged, typed as the
 * general Action so it fits an Action stream.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.ui.signal.list.wifi.SurveyListWifiPresenter.Actions
import io.reactivex.functions.Function
import org.telnebex.state.model.Action

object SystemSettingsResultToActionMapper : Function<Actions.OnSystemSettingsResultReceived, Action> {
    override fun apply(it: Actions.OnSystemSettingsResultReceived): Action = it
}
