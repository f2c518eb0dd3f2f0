/*
 * Function object Kodein calls to build a BluetoothSignalDetailVM. It pulls nine collaborators
 * from the container: survey, signal statistics, device, RSSI beeper, analytics, routing, network
 * connection, discovery and BLE characteristics. Because it is an object that implements the
 * function type, it can be handed to a binding as its body.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.model.bluetooth.BluetoothDeviceSignalStatistics
import com.alvavia.usurvey.model.bluetooth.BluetoothSurveyManager
import com.alvavia.usurvey.model.bluetooth.le.BleCommonCharacteristicsReader
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object BluetoothSignalDetailVmBinding : (BindingDI<*>) -> BluetoothSignalDetailVM {

    /**
     * instance<T>() resolves each dependency eagerly, here at construction time.
     */
    override fun invoke(bindingDi: BindingDI<*>): BluetoothSignalDetailVM = with(bindingDi) {
        // Arguments are positional, so their order must follow the constructor's parameters. Each
        // lookup is by type and fails if nothing is bound for that type.
        BluetoothSignalDetailVM(
                instance<BluetoothSurveyManager>(),
                instance<BluetoothDeviceSignalStatistics.Manager>(),
                instance<DeviceManager>(),
                instance<IRssiBeeper>(),
                instance<Analytics>(),
                instance<ViewRouter>(),
                instance<NetworkConnectionManager>(),
                instance<DiscoveryManager>(),
                instance<BleCommonCharacteristicsReader>()
        )
    }

}
