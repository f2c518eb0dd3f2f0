/*
 * Turns each combined permissions-and-settings pair into a fresh Boolean Publisher and ignores the
 * pair's contents. WifiChannelsVM applies it through switchMap, so every new pair drops the
 * previous Publisher and starts this chain again from its beginning.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.logic.system.permissions.PermissionsManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.reactivestreams.Publisher;

final class WifiChannelsVM$AutoHideTrigger implements Function {
    public static final WifiChannelsVM$AutoHideTrigger INSTANCE = new WifiChannelsVM$AutoHideTrigger();

    // false at once, true six seconds after the last permission or settings change
    public final Publisher<? extends Boolean> apply(final Pair<? extends Set<? extends PermissionsManager.Permission>, Boolean> pair) {
        return Flowable.E1(6L, TimeUnit.SECONDS).map(WifiChannelsVM$ToTrue.INSTANCE).g1(Boolean.FALSE);
    }

    @Override
    public Object apply(Object o) {
        return apply((Pair) o);
    }
}
