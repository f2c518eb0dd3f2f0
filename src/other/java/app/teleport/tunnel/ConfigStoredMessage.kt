/*
 * Builds log text that shows tunnel.config as it is at the moment of the call.
 */
package app.teleport.tunnel

internal class ConfigStoredMessage(private val tunnel: TeleportTunnel) : () -> String {
    override fun invoke(): String {
        return "TUNNEL CONFIG STORED - cfg: ${tunnel.config}"
    }
}
