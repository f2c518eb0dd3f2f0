package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.model.bluetooth.BluetoothDeviceSignalStatistics
import com.alvavia.usurvey.model.bluetooth.BluetoothSurveyManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.common.UserSearchFilter

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Creates the view model with its dependencies resolved from the DI container
 */
object BluetoothListVMProvider : (BindingDI<*>) -> BluetoothListVM {
    /**
     * UserSearchFilter is generic; instance() keeps BluetoothDevice in the token, so it is told
     * apart from other filter bindings.
     */
    override fun invoke(binding: BindingDI<*>): BluetoothListVM = with(binding) {
        // The eight dependencies are resolved untagged in constructor order; reordering these
        // lines must match the BluetoothListVM parameters, and any missing binding fails here when
        // the view model is created.
        BluetoothListVM(
                instance<BluetoothSurveyManager>(),
                instance<BluetoothDeviceSignalStatistics.Manager>(),
                instance<AppUIStateManager>(),
                instance<PermissionsManager>(),
                instance<SystemSettingsManager>(),
                instance<UserSearchFilter<BluetoothDevice>>(),
                instance<ViewRouter>(),
                instance<DiscoveryManager>()
        )
    }
}
