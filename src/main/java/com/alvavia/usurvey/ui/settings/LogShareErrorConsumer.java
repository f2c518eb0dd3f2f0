package com.alvavia.usurvey.ui.settings;

import io.reactivex.functions.Consumer;

/**
 * Logs support-file sharing errors through r.a.a.d. The error keeps flowing downstream.
 */
final class LogShareErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogShareErrorConsumer INSTANCE = new LogShareErrorConsumer();

    @Override
    public final void accept(final Throwable it) {
        r.a.a.d(it);
    }
}
