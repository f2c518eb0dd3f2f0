/*
 * Logs the reconnection check text on each call, whatever subscription value it gets.
 */
package app.teleport.tunnel

import logging.TunnelLogger
import eg.c_2

internal object ReconnectCheckSubscriber : (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        TunnelLogger.log(ReconnectCheckSubscribedMessage)
    }
}
