package app.teleport.tunnel

import logging.TunnelLogger
import zj.c_2

/**
 * Logs the Teleport open() subscribed text on each call, whatever value it gets.
 */
internal object TeleportOpenSubscriber : (c_2?) -> Unit {

    override fun invoke(subscription: c_2?) {
        TunnelLogger.log(TeleportOpenSubscribedMessage)
    }
}
