/*
 * Builds log text naming the closed tunnel through its toString.
 */
package app.teleport.tunnel

internal class TunnelClosedMessage(private val tunnel: TeleportTunnel) : () -> String {
    override fun invoke(): String = "Tunnel $tunnel closed"
}
