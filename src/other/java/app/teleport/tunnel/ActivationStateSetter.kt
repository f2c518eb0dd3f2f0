package app.teleport.tunnel

import com.alvavia.teleport.unifi.UnifiTeleportTunnel.State.Connecting.ActivationErrorState
import eg.c_2

/**
 * Sets ActivationErrorState from the current config on subscription.
 */
internal class ActivationStateSetter(private val tunnel: TeleportTunnel) :
    (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        // Does nothing when config is null, so the state is left as it was.
        tunnel.config?.let(::ActivationErrorState)?.let { tunnel.setState(it) }
    }
}
