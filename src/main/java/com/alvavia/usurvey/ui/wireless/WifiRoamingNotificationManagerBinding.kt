/*
 * Function object for a no-argument Kodein binding that constructs
 * WifiRoamingNotificationManagerImpl from routing, Wi-Fi connection, device, discovery and
 * vibrator services.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.vibrator.AndroidVibrator
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManagerImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object WifiRoamingNotificationManagerBinding :
        (NoArgBindingDI<*>) -> WifiRoamingNotificationManagerImpl {

    override fun invoke(bindingDi: NoArgBindingDI<*>): WifiRoamingNotificationManagerImpl =
            with(bindingDi) {
                // The declared result is the implementation class, so lookups must request
                // WifiRoamingNotificationManagerImpl. Each call builds a new instance unless the
                // enclosing binding caches it.
                WifiRoamingNotificationManagerImpl(
                        instance<ViewRouter>(),
                        instance<WifiConnection.Manager>(),
                        instance<DeviceManager>(),
                        instance<DiscoveryManager>(),
                        instance<AndroidVibrator>()
                )
            }

}
