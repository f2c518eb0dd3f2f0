/*
 * Supplies the log text for when the reconnection check is subscribed.
 */
package app.teleport.tunnel

internal object ReconnectCheckSubscribedMessage : () -> String {
    override fun invoke(): String = "Reconnection check subscribed"
}
