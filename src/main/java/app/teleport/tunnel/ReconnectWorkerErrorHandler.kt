/*
 * Rethrows any error it receives, wrapped in an IllegalStateException, so a failed reconnection
 * worker is never silently dropped.
 */
package app.teleport.tunnel

internal object ReconnectWorkerErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = throwError(e)

    private fun throwError(e: Throwable) {
        throw IllegalStateException("Tunnel reconnection worker should never end with error", e)
    }
}
