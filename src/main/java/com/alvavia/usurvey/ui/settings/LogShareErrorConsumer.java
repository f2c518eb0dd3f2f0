package com.alvavia.usurvey.ui.settings;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Logs support-file sharing errors through Timber.d. The error keeps flowing downstream.
 */
final class LogShareErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogShareErrorConsumer INSTANCE = new LogShareErrorConsumer();

    @Override
    public final void accept(final Throwable it) {
        Timber.d(it);
    }
}
