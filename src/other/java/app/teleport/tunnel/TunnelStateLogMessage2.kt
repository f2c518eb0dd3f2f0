/*
 * Builds the log line for a new WireGuard tunnel state, using the state's toString at the time of
 * the call.
 */
package app.teleport.tunnel

import com.wireguard.android.backend.Tunnel

internal class TunnelStateLogMessage2(private val state: Tunnel.State) : () -> String {
    override fun invoke(): String {
        return "Processing new WG tunnel state $state"
    }
}
