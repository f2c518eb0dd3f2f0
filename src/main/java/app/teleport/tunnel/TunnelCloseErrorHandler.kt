/*
 * Wraps any error from closing the tunnel in an IllegalStateException and throws it.
 */
package app.teleport.tunnel

internal object TunnelCloseErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = failOnClose(e)

    private fun failOnClose(e: Throwable) {
        throw IllegalStateException("Tunnel close should never fail", e)
    }
}
