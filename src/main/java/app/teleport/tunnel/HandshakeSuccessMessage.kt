/*
 * Supplies the log text for a completed tunnel connection handshake.
 */
package app.teleport.tunnel

internal object HandshakeSuccessMessage : () -> String {
    override fun invoke(): String = "TUNNEL connection handshake success"
}
