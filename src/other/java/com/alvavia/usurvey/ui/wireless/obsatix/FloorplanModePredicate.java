/*
 * RxJava Function reporting whether the selected main content section is FLOORPLAN; every other
 * section maps to false. One shared instance serves all callers.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class FloorplanModePredicate<T, R> implements Function<ObsaTix.MainContentSection, Boolean> {
    public static final FloorplanModePredicate INSTANCE = new FloorplanModePredicate<>();

    @Override
    public final Boolean apply(ObsaTix.MainContentSection mainContentSection) {
        Intrinsics.f(mainContentSection, "it");
        return Boolean.valueOf(mainContentSection == ObsaTix.MainContentSection.FLOORPLAN);
    }
}
