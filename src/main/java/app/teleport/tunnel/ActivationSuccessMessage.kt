/*
 * Lazily supplies the log text reporting a successful connection activation.
 */
package app.teleport.tunnel

internal object ActivationSuccessMessage : () -> String {
    override fun invoke(): String {
        return "TUNNEL requesting connection activation success"
    }
}
