/*
 * Brings the WireGuard tunnel up. It logs the request, builds a config from the tunnel params, the
 * cloud connection info, the STUN result and the encryption key pair, then asks tunnel.backend to
 * set the tunnel UP with that config. The backend's result goes to emitter.onSuccess, and any
 * failure goes to emitter.onError.
 */
package app.teleport.tunnel

import logging.TunnelLogger
import com.alvavia.teleport.unifi.UnifiTeleportTunnel
import com.alvavia.teleport.unifi.cloud.TeleportCloud
import com.alvavia.teleport.unifi.stun.TeleportStun
import com.wireguard.android.backend.Tunnel
import com.wireguard.crypto.KeyPair
import dg.A_2
import dg.C_2

class TunnelUpSubscriber(
    private val params: UnifiTeleportTunnel.TunnelParams,
    private val cloudInfo: TeleportCloud.CloudConnectionInfo,
    private val stunInfo: TeleportStun.StunParams,
    private val tunnel: TeleportTunnel,
    private val encKeypair: KeyPair
) : C_2<Tunnel.State> {
    override fun a(emitter: A_2<Tunnel.State>) {
        try {
            TunnelLogger.log(TunnelUpRequestMessage)
            // The arguments are positional and must keep createConfig's order: the STUN public
            // address and port, then the STUN local address and port, then the cloud remote
            // address, then the endpoint address and port. Cloud local addresses become host
            // strings, so two InetAddresses become two address strings.
            val config = tunnel.createConfig(
                params.localPort,
                encKeypair,
                cloudInfo.peerKey.base64,
                stunInfo.ipAddress,
                stunInfo.ipPort,
                stunInfo.localAddress,
                stunInfo.localPort,
                cloudInfo.remoteAddress.hostAddress,
                cloudInfo.endpointAddress.hostAddress,
                cloudInfo.endpointPort,
                cloudInfo.localAddresses.map { it.hostAddress }
            )

            // The backend call runs inside the try, so if it fails the error goes to onError
            // rather than onSuccess.
            emitter.onSuccess(tunnel.backend.setState(tunnel, Tunnel.State.UP, config))
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
