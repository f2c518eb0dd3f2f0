/*
 * Moves the tunnel into ActivationState built from its current config. When tunnel.config is null,
 * the tunnel's state is left unchanged.
 */
package app.teleport.tunnel

import com.alvavia.teleport.unifi.UnifiTeleportTunnel.State.Connecting.ActivationState
import eg.c_2

internal class ActivationStateSetter(private val tunnel: TeleportTunnel) :
    (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        tunnel.config?.let(::ActivationState)?.let { tunnel.setState(it) }
    }
}
