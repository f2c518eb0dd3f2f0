/*
 * Maps a WireGuard tunnel state to the result of activating the tunnel's connection. It passes
 * ConnectionActivationRequestSubscriber and then ConnectionActivationStateSetter to A, in that
 * order, and finally attaches a v callback that logs the activation success text.
 */
package app.teleport.tunnel

import logging.TunnelLogger
import com.wireguard.android.backend.Tunnel
import dg.f_2

internal class ActivationFlow(private val tunnel: TeleportTunnel) :
    (Tunnel.State) -> f_2 {
    override fun invoke(state: Tunnel.State): f_2 {
        return tunnel.connection
            .activateConnection()
            .A(ConnectionActivationRequestSubscriber)
            .A(ConnectionActivationStateSetter(tunnel))
            .v {
                TunnelLogger.log(ConnectionActivationSuccessMessage)
            }
    }
}
