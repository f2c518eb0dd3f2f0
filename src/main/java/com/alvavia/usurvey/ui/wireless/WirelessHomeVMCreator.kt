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
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * The casts are needed because typeToken on a superType yields an untyped token; each ref fixes
 * the real type.
 */
@Suppress("UNCHECKED_CAST")
internal object WirelessHomeVMCreator : Function1<BindingDI<*>, WirelessHomeVM> {
    override fun invoke(receiver: BindingDI<*>): WirelessHomeVM {
        // Every lookup passes a null tag, so only untagged bindings of each type are matched.
        val arg0 = receiver.directDI.Instance(typeToken(AppUIStateManagerTypeRef().superType) as TypeToken<AppUIStateManager>, null)
        val arg1 = receiver.directDI.Instance(typeToken(SystemSettingsManagerTypeRef().superType) as TypeToken<SystemSettingsManager>, null)
        val arg2 = receiver.directDI.Instance(typeToken(PermissionsManagerTypeRef().superType) as TypeToken<PermissionsManager>, null)
        val arg3 = receiver.directDI.Instance(typeToken(ViewRouterTypeRef().superType) as TypeToken<ViewRouter>, null)
        val arg4 = receiver.directDI.Instance(typeToken(BluetoothReceiverTypeRef().superType) as TypeToken<BluetoothReceiver>, null)
        // arg6 is resolved before arg5, yet the constructor still gets arg5 then arg6; resolution
        // order and argument order differ.
        val arg6 = receiver.directDI.Instance(typeToken(BluetoothDeviceFilterTypeRef().superType) as TypeToken<UserSearchFilter<BluetoothDevice>>, null)
        val arg5 = receiver.directDI.Instance(typeToken(WifiNetworkFilterTypeRef().superType) as TypeToken<UserSearchFilter<WifiNetwork>>, null)
        // Argument order matters: the Wi-Fi filter goes sixth and the Bluetooth filter seventh,
        // and swapping the two would not compile.
        return WirelessHomeVM(arg0,
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            arg6)
    }
}
