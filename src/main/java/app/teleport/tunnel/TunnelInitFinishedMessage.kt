/*
 * Supplies the log text for a finished tunnel initialization.
 */
package app.teleport.tunnel

internal object TunnelInitFinishedMessage : () -> String {
    override fun invoke(): String = "TUNNEL initialization finished"
}
