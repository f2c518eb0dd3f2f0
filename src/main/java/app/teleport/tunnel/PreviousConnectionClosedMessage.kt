/*
 * Supplies the log text reporting that the previous tunnel connection closed.
 */
package app.teleport.tunnel

internal object PreviousConnectionClosedMessage : () -> String {
    override fun invoke(): String = "TUNNEL previous connection closed"
}
