/*
 * Logs a verbose, thread-prefixed "contactSpeedtestServers subscribed" message under the
 * InternetSpeedtestServerMngmt tag on subscription, leaving the subscription itself untouched.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription
import timber.log.Timber

internal object SubscribedLogger : Consumer<Subscription> {
    override fun accept(subscription: Subscription) {
        Timber.tag("InternetSpeedtestServerMngmt")
        Timber.v(Logging.withTreadPrefix("contactSpeedtestServers subscribed"))
    }
}
