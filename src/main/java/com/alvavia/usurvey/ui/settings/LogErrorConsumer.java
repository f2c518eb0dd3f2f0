package com.alvavia.usurvey.ui.settings;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Logs through Timber.d only. The error is neither handled nor suppressed.
 */
final class LogErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(final Throwable it) {
        Timber.d(it);
    }
}
