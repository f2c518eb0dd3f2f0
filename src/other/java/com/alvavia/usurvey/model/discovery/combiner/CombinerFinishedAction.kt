package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Action
import timber.log.Timber

/**
 * Logs a verbose Timber message, wrapped by Logging.withTreadPrefix, each time this RxJava
 * completion action runs.
 */
internal object CombinerFinishedAction : Action {

    override fun run() {
        Timber.v(Logging.withTreadPrefix("Combiner observable finished"))
    }

}
