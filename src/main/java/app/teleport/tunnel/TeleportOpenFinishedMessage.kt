/*
 * Supplies the log text for when the Teleport connection open() finishes.
 */
package app.teleport.tunnel

internal object TeleportOpenFinishedMessage : () -> String {
    override fun invoke(): String = "Teleport connection open() finished"
}
