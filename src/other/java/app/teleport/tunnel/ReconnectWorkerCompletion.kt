/*
 * Throws IllegalStateException when run, so the reconnection worker can never end normally.
 */
package app.teleport.tunnel

import hg.a_2

internal object ReconnectWorkerCompletion : a_2 {
    override fun run() {
        throw IllegalStateException("Tunnel reconnection worker should never complete")
    }
}
