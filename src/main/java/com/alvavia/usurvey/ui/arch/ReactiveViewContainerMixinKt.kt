@file:JvmName("ReactiveViewContainerMixinKt")

package com.alvavia.usurvey.ui.arch

import io.reactivex.functions.Consumer
import timber.log.Timber

// Logs the error and rethrows it so unhandled errors are not silently swallowed
internal val DEFAULT_ERROR_CONSUMER: Consumer<Throwable> = Consumer<Throwable> { e ->
    Timber.e(e)
    throw e
}
