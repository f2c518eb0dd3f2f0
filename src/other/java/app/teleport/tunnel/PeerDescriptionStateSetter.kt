/*
 * Moves the tunnel into the peer description connecting state on each call, whatever subscription
 * value it gets, including null.
 */
package app.teleport.tunnel

import com.alvavia.teleport.unifi.UnifiTeleportTunnel
import eg.c_2

internal class PeerDescriptionStateSetter(private val tunnel: TeleportTunnel) :
    (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        tunnel.setState(UnifiTeleportTunnel.State.Connecting.PeerDescriptionState)
    }
}
