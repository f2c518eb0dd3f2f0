/*
 * State reducer for a section-change event: given the current ObsaTixState, it returns a copy
 * whose section is taken from the captured event.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ScanSelectionUpdater extends Lambda<ObsaTixState> implements Function1<ObsaTixState, ObsaTixState> {
    final ObsaTix.Event.SectionChanged $section;

    @Override
    public final ObsaTixState invoke(ObsaTixState obsaTixState) {
        Intrinsics.f(obsaTixState, "it");
        // Mask 1 in copy$default keeps the first field from the old state, so the false passed
        // here is ignored and only the section is replaced.
        return ObsaTixState.copy$default(obsaTixState, false, this.$section.getSection(), 1, null);
    }

    ScanSelectionUpdater(ObsaTix.Event.SectionChanged sectionChanged) {
        super(1);
        this.$section = sectionChanged;
    }
}
