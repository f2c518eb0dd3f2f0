/*
 * Supplies the log text for a finished peer description exchange.
 */
package app.teleport.tunnel

internal object PeerExchangedMessage : () -> String {
    override fun invoke(): String = "TUNNEL peer description exchanged"
}
