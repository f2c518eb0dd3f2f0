/*
 * Registers a Kodein module that supplies the DeviceCustomize view model, built from a
 * DeviceManager and a DiscoveryManager taken from the container.
 */
package com.alvavia.usurvey.ui.device

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.ui.app.common.device.DeviceCustomize
import com.alvavia.usurvey.ui.common.device.DeviceCustomizeVM
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

internal val uiDeviceModule = DI.Module("ui.common") {

    bind<DeviceCustomize.VM>() with viewModel {
        // Both managers must be bound in the same DI graph, or Kodein fails when this view model
        // is requested.
        DeviceCustomizeVM(instance<DeviceManager>(), instance<DiscoveryManager>())
    }

}
