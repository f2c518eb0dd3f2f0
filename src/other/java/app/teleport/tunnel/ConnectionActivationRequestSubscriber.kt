/*
 * Logs the connection activation request text on each call, whatever subscription value it gets,
 * including null.
 */
package app.teleport.tunnel

import logging.TunnelLogger
import eg.c_2

internal object ConnectionActivationRequestSubscriber : (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        TunnelLogger.log(ConnectionActivationRequestMessage)
    }
}
