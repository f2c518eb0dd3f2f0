/*
 * Supplies the log text for a successful connection activation, built on each call.
 */
package app.teleport.tunnel

internal object ConnectionActivationSuccessMessage : () -> String {
    override fun invoke(): String {
        return "TUNNEL requesting connection activation success"
    }
}
