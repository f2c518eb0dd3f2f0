/*
 * Logs the handshake success text for each STUN result it receives, including null. The STUN
 * values themselves are not written to the log.
 */
package app.teleport.tunnel

import logging.TunnelLogger
import com.alvavia.teleport.unifi.stun.TeleportStun

internal object HandshakeSuccessSubscriber : (TeleportStun.StunParams?) -> Unit {

    override fun invoke(info: TeleportStun.StunParams?) {
        TunnelLogger.log(HandshakeSuccessMessage)
    }
}
