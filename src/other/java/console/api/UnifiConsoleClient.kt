/*
 * Declares the console client contract: a connection value, fetches of site features and devices,
 * event observation, and a teleport access call mapping a request to a response.
 */
package console.api

import com.ui.wifiman.model.jaltator.console.network.api.ApiUnifiConsoleDevices
import com.ui.wifiman.model.jaltator.console.network.api.ApiUnifiConsoleEvent
import com.ui.wifiman.model.jaltator.console.network.api.ApiUnifiConsoleSiteFeature
import com.ui.wifiman.model.jaltator.console.network.api.ApiUnifiConsoleTeleportAccess

import dg.b_2
import dg.i_2
import dg.z_2

interface UnifiConsoleClient {
    fun getConnection(): b_2

    fun fetchSiteFeatures(): z_2<List<ApiUnifiConsoleSiteFeature>>

    fun fetchDevices(): z_2<ApiUnifiConsoleDevices>

    /**
     * Returns i_2, unlike the fetch and teleport methods, which return z_2.
     */
    fun observeEvents(): i_2<ApiUnifiConsoleEvent>

    fun requestTeleportAccess(request: ApiUnifiConsoleTeleportAccess.Request): z_2<ApiUnifiConsoleTeleportAccess.Response>
}
