/*
 * Restarts the tunnel's reconnection work. It disposes any earlier reconnect disposable, opens the
 * tunnel with the given params, and keeps the new disposable on the tunnel.
 */
package app.teleport.tunnel

import Dg.a_2
import com.alvavia.teleport.unifi.UnifiTeleportTunnel
import dg.c_2
import dg.e_2

class ReconnectWorkerSubscriber(
    private val tunnel: TeleportTunnel,
    private val params: UnifiTeleportTunnel.TunnelParams
) : e_2 {
    override fun a(emitter: c_2) {
        try {
            // Disposing first ties reconnectDisposable to a single open-tunnel chain. The ?. call
            // skips this step when no disposable is stored.
            tunnel.reconnectDisposable?.dispose()
            val disposable = tunnel.openTunnel(params)
                .V(a_2.a())
                .T(
                    ReconnectWorkerCompletion,
                    FunctionConsumer(ReconnectWorkerErrorHandler)
                )
            tunnel.reconnectDisposable = disposable

            emitter.a()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
