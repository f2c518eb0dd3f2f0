/*
 * Supplies the log text for the start of the tunnel connection handshake.
 */
package app.teleport.tunnel

internal object HandshakeMessage : () -> String {
    override fun invoke(): String = "TUNNEL connection handshake"
}
