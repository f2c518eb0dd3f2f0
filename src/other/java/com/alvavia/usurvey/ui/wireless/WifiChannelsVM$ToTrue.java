/*
 * Maps any Long to TRUE whatever its value. AutoHideTrigger applies it to the output of
 * Flowable.E1.
 */
package com.alvavia.usurvey.ui.wireless;

import io.reactivex.functions.Function;

final class WifiChannelsVM$ToTrue implements Function<Long, Boolean> {
    public static final WifiChannelsVM$ToTrue INSTANCE = new WifiChannelsVM$ToTrue();

    @Override
    public final Boolean apply(final Long n) {
        return Boolean.TRUE;
    }
}
