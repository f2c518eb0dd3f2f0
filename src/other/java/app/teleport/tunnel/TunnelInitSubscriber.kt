package app.teleport.tunnel

import logging.TunnelLogger
import eg.c_2

/**
 * Logs at subscription time to mark the start of initialization.
 */
internal object TunnelInitSubscriber : (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        TunnelLogger.log(TunnelInitMessage)
    }
}
