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

import org.kodein.di.DirectDIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Creates the view model with its dependencies resolved from the DI container
 */
object BluetoothListVMProvider : (BindingDI<*>) -> BluetoothListVM {
    /**
     * UserSearchFilter is generic, so its Ref class keeps BluetoothDevice in the token; erasure
     * alone would not tell it apart from other filter bindings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: BindingDI<*>): BluetoothListVM {
        // Throws ClassCastException if the binding is not DirectDIAware.
        val directDI = (binding as DirectDIAware).directDI
        // The eight dependencies are resolved untagged in constructor order; reordering these
        // lines must match the BluetoothListVM parameters, and any missing binding fails here when
        // the view model is created.
        return BluetoothListVM(
                directDI.Instance(typeToken(BluetoothSurveyManagerRef14().superType) as TypeToken<BluetoothSurveyManager>, null),
                directDI.Instance(typeToken(BluetoothDeviceSignalStatisticsManagerRef14().superType) as TypeToken<BluetoothDeviceSignalStatistics.Manager>, null),
                directDI.Instance(typeToken(AppUIStateManagerRef14().superType) as TypeToken<AppUIStateManager>, null),
                directDI.Instance(typeToken(PermissionsManagerRef14().superType) as TypeToken<PermissionsManager>, null),
                directDI.Instance(typeToken(SystemSettingsManagerRef14().superType) as TypeToken<SystemSettingsManager>, null),
                directDI.Instance(typeToken(UserSearchFilterRef14().superType) as TypeToken<UserSearchFilter<BluetoothDevice>>, null),
                directDI.Instance(typeToken(ViewRouterRef14().superType) as TypeToken<ViewRouter>, null),
                directDI.Instance(typeToken(DiscoveryManagerRef14().superType) as TypeToken<DiscoveryManager>, null)

        )
    }
}
