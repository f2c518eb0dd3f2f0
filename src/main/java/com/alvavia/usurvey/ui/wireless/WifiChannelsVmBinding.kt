/*
 * Builds a WifiChannelsVM for Kodein by asking the container for five dependencies by type token
 * and passing them straight to the constructor.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.utility.randomcolor.RandomColor

import org.kodein.di.bindings.BindingDI
import org.kodein.type.generic

internal object WifiChannelsVmBinding : (BindingDI<*>) -> WifiChannelsVM {
    override fun invoke(di: BindingDI<*>): WifiChannelsVM {
        val directDI = di.directDI
        // Arguments are positional, so each lookup must follow the constructor's parameter order;
        // Kodein throws if a requested type has no binding.
        return WifiChannelsVM(
            directDI.Instance(generic<WifiSurveyManager>()),
            directDI.Instance(generic<AppUIStateManager>()),
            directDI.Instance(generic<SystemSettingsManager>()),
            directDI.Instance(generic<PermissionsManager>()),
            directDI.Instance(generic<RandomColor>())
        )
    }
}
