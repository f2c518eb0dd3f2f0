/*
 * Function object Kodein calls to build a WifiListVM from the Wi-Fi survey, UI state, system
 * settings, permissions, a Wi-Fi network search filter and the view router. It holds no state, so
 * each call constructs a new view model.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.common.UserSearchFilter
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object WifiListVmBinding : (BindingDI<*>) -> WifiListVM {

    /**
     * instance<T>() looks each dependency up synchronously for the constructor call.
     */
    override fun invoke(bindingDi: BindingDI<*>): WifiListVM = with(bindingDi) {
        // The filter is looked up as UserSearchFilter<WifiNetwork>, so the container needs a
        // binding for that exact generic type.
        WifiListVM(
                instance<WifiSurveyManager>(),
                instance<AppUIStateManager>(),
                instance<SystemSettingsManager>(),
                instance<PermissionsManager>(),
                instance<UserSearchFilter<WifiNetwork>>(),
                instance<ViewRouter>()
        )
    }

}
