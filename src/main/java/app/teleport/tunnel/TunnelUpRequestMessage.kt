/*
 * Supplies the log text for a request to bring the tunnel up.
 */
package app.teleport.tunnel

internal object TunnelUpRequestMessage : () -> String {
    override fun invoke(): String = "TUNNEL requesting Tunnel UP"
}
