/*
 * Packs three Boolean flags into one OnSystemSettingsResultReceived action. It is a Function3 used
 * where three Boolean sources are merged into a single value.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.ui.signal.list.wifi.SurveyListWifiPresenter.Actions
import io.reactivex.functions.Function3

object SystemSettingsResultMapper :
    Function3<Boolean, Boolean, Boolean, Actions.OnSystemSettingsResultReceived> {
    override fun apply(
        wifiEnabled: Boolean,
        locationProviderEnabled: Boolean,
        shouldConsiderDebugBySystemSettingsTimerTimout: Boolean
    ): Actions.OnSystemSettingsResultReceived =
        Actions.OnSystemSettingsResultReceived(
            wifiEnabled,
            locationProviderEnabled,
            shouldConsiderDebugBySystemSettingsTimerTimout
        )
}
