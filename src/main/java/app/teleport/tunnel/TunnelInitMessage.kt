/*
 * Supplies the log text for the start of tunnel initialization.
 */
package app.teleport.tunnel

internal object TunnelInitMessage : () -> String {
    override fun invoke(): String = "TUNNEL initialization"
}
