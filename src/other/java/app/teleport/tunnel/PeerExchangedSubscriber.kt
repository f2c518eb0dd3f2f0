/*
 * Logs the peer exchange text for each cloud connection info it receives, including null. The
 * connection details themselves are not written to the log.
 */
package app.teleport.tunnel

import logging.TunnelLogger
import com.alvavia.teleport.unifi.cloud.TeleportCloud

internal object PeerExchangedSubscriber : (TeleportCloud.CloudConnectionInfo?) -> Unit {

    override fun invoke(info: TeleportCloud.CloudConnectionInfo?) {
        TunnelLogger.log(PeerExchangedMessage)
    }
}
