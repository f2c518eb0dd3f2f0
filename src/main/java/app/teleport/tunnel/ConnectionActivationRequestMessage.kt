/*
 * Supplies the log text for a connection activation request, built on each call.
 */
package app.teleport.tunnel

internal object ConnectionActivationRequestMessage : () -> String {
    override fun invoke(): String {
        return "TUNNEL requesting connection activation"
    }
}
