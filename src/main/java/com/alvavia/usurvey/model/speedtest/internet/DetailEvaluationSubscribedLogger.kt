/*
 * RxJava consumer run when the detail evaluation stream is subscribed; it ignores the Subscription
 * and only logs a verbose, thread-prefixed line under a fixed tag.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription
import timber.log.Timber

internal object DetailEvaluationSubscribedLogger : Consumer<Subscription> {
    override fun accept(it: Subscription) {
        Timber.tag("InternetSpeedtestServerMngmt")
        Timber.v(Logging.withTreadPrefix("detailEvaluation subscribed"))
    }
}
