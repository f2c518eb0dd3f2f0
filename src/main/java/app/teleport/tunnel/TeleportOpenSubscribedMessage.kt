/*
 * Supplies the log text for when the Teleport connection open() is subscribed.
 */
package app.teleport.tunnel

internal object TeleportOpenSubscribedMessage : () -> String {
    override fun invoke(): String = "Teleport connection open() subscribed"
}
