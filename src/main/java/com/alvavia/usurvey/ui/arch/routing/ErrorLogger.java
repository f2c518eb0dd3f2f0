/*
 * Logs any Throwable through Timber at error level; the shared INSTANCE is used as an error
 * callback.
 */
package com.alvavia.usurvey.ui.arch.routing;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable error) {
        timber.log.Timber.e(error);
    }
}
