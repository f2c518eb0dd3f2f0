/*
 * Logs any throwable handed to this RxJava error consumer through Timber at error level, attaching
 * the throwable when it is not null.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object CombinerErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        if (error != null) {
            Timber.e(error, Logging.withTreadPrefix("Combiner error"))
        } else {
            Timber.e(Logging.withTreadPrefix("Combiner error"))
        }
    }

}
