/*
 * Shared Throwable consumer. networksFlow attaches it with doOnError, and each error is passed to
 * r.a.a.d.
 */
package com.alvavia.usurvey.ui.wireless;

import io.reactivex.functions.Consumer;

final class WifiChannelsVM$ErrorLogger implements Consumer<Throwable> {
    public static final WifiChannelsVM$ErrorLogger INSTANCE = new WifiChannelsVM$ErrorLogger();

    @Override
    public final void accept(final Throwable obj) {
        r.a.a.d(obj);
    }
}
