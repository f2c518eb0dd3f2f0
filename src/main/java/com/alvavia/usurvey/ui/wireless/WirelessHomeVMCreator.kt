/*
 * Builds a WirelessHomeVM inside a Kodein binding by resolving seven dependencies from the
 * container and passing them to the constructor. Each invocation resolves them anew, so whether
 * instances are shared depends on how each dependency is bound.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.model.bluetooth.BluetoothReceiver
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.common.UserSearchFilter
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Every lookup is untagged, so only untagged bindings of each type are matched.
 */
internal object WirelessHomeVMCreator : Function1<BindingDI<*>, WirelessHomeVM> {
    override fun invoke(receiver: BindingDI<*>): WirelessHomeVM = with(receiver) {
        // Arguments are positional, so this order must match the constructor. The two
        // UserSearchFilter lookups differ only by generic argument, which reified lookup keeps
        // apart.
        WirelessHomeVM(
            instance<AppUIStateManager>(),
            instance<SystemSettingsManager>(),
            instance<PermissionsManager>(),
            instance<ViewRouter>(),
            instance<BluetoothReceiver>(),
            instance<UserSearchFilter<WifiNetwork>>(),
            instance<UserSearchFilter<BluetoothDevice>>()
        )
    }
}
