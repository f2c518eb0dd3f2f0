/*
 * Projects an ObsaTixState onto the ObsaTixSection returned by its getSection. The shared INSTANCE
 * holds no state.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ModeExtractor<T, R> implements Function<ObsaTixState, ObsaTix.ObsaTixSection> {
    public static final ModeExtractor INSTANCE = new ModeExtractor<Object, Object>();

    @Override
    public final ObsaTix.ObsaTixSection apply(ObsaTixState it) {
        Intrinsics.f(it, "it");
        return it.getSection();
    }
}
