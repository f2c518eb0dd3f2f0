/*
 * Sets the tunnel's state to an ActivationState wrapping tunnel.config. When no config has been
 * stored yet, the ?. chain stops and the tunnel's state is not changed.
 */
package app.teleport.tunnel

import com.alvavia.teleport.unifi.UnifiTeleportTunnel.State.Connecting.ActivationState
import eg.c_2

internal class ConnectionActivationStateSetter(private val tunnel: TeleportTunnel) :
    (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        tunnel.config?.let(::ActivationState)?.let { tunnel.setState(it) }
    }
}
