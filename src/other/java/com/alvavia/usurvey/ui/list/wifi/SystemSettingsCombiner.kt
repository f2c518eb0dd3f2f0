/*
 * Joins the latest Wi-Fi, airplane-mode and location-provider flags into one
 * OnSystemSettingsResultReceived action, keeping the argument order; its Function3 shape fits
 * combineLatest over three Boolean streams.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.functions.Function3

object SystemSettingsCombiner :
        Function3<Boolean, Boolean, Boolean, SurveyListWifiPresenter.Actions.OnSystemSettingsResultReceived> {

    override fun apply(wifiEnabled: Boolean, airplaneModeEnabled: Boolean, locationProviderEnabled: Boolean)
            : SurveyListWifiPresenter.Actions.OnSystemSettingsResultReceived {
        return SurveyListWifiPresenter.Actions.OnSystemSettingsResultReceived(
                wifiEnabled,
                airplaneModeEnabled,
                locationProviderEnabled)
    }
}
