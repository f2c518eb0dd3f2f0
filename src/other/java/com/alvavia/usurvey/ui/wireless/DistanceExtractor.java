/*
 * Reads the distance unit system out of a settings object, so that a stream of settings can be
 * mapped to the units used for distance labels.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.l.m.Settings;
import com.alvavia.usurvey.o.DistanceUnitSystem;
import i.a.j0.Function;
import l.i0.d.Intrinsics;

final class DistanceExtractor<T, R> implements Function<Settings, DistanceUnitSystem> {
    public static final DistanceExtractor INSTANCE = new DistanceExtractor();

    DistanceExtractor() {
    }

    @Override
    public final DistanceUnitSystem apply(Settings settings) {
        Intrinsics.checkNotNullParameter(settings, "it");
        return settings.getUnitSystem();
    }
}
