/*
 * Builds the tunnel config from the tunnel params, the cloud connection info and the STUN result
 * it receives, then stores that config on the tunnel and logs it.
 */
package app.teleport.tunnel

import logging.TunnelLogger
import com.alvavia.teleport.unifi.UnifiTeleportTunnel
import com.alvavia.teleport.unifi.cloud.TeleportCloud
import com.alvavia.teleport.unifi.stun.TeleportStun

internal class ConfigStoredSubscriber(
    private val tunnel: TeleportTunnel,
    private val params: UnifiTeleportTunnel.TunnelParams,
    private val connectionInfo: TeleportCloud.CloudConnectionInfo
) : (TeleportStun.StunParams) -> Unit {
    override fun invoke(ipParams: TeleportStun.StunParams) {
        tunnel.config = tunnel.createTunnelConfig(params, connectionInfo, ipParams)
        // The config is stored before the log call, so ConfigStoredMessage, which reads
        // tunnel.config, reports the new value.
        TunnelLogger.log(ConfigStoredMessage(tunnel))
    }
}
