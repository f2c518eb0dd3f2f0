/*
 * Picks the speedtest route for a device from two sources in priority order: first the device's
 * own speedtest info, then the first discovered app whose deviceId matches the device's id.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.device.entity.Device
import com.alvavia.usurvey.model.speedtest.server.params.SpeedtestParams
import com.alvavia.usurvey.model.speedtest.server.local.apps.DiscoveredAppItem
import com.alvavia.usurvey.model.speedtest.target.host.SpeedtestTarget
import com.alvavia.usurvey.ui.arch.routing.Route
import i.a.j0.l_2
import i.a.n_2
import i.a.r_2

object RoutingResolver : l_2<Pair<Device, List<DiscoveredAppItem>>, r_2<out Route.Target.Speedtest>> {

    override fun e(deviceWithApps: Pair<Device, List<DiscoveredAppItem>>): r_2<out Route.Target.Speedtest> {
        val (device, discoveredApps) = deviceWithApps
        // Speedtest info wins even when a matching app exists, and the app list is searched only
        // when that info is null.
        return device.speedtestInfo?.let {
            n_2.g(Route.Target.Speedtest.Device(target = SpeedtestTarget(host = it.host)))
        } ?: discoveredApps
                .firstOrNull { it.deviceId == device.id }?.let {
                    n_2.g(Route.Target.Speedtest.Params(params = SpeedtestParams(
                            deviceId = it.deviceId,
                            deviceName = it.name,
                            host = it.host,
                            port = it.port
                    )))
                }
        ?: n_2.d()
    }
}
