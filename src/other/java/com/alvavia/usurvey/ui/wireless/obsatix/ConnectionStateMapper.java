/*
 * Turns a pair of an Availability of g.f.a.a.a.c values and the current MainContentSection into
 * the state of a section selector. The selector is enabled only when availability is ready and its
 * value falls in the first two switch cases. In that case the given section is selected, and the
 * choices are built from MainContentSection.values(). The other two cases, an error and loading
 * all disable the selector.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.model.Availability;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;
import com.alvavia.usurvey.view.widget.selector.SelectionState;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionStateMapper<T, R> implements Function<Pair<? extends Availability<g.f.a.a.a.c>, ? extends ObsaTix.MainContentSection>, SelectionState<ObsaTix.MainContentSection>> {
    public static final ConnectionStateMapper INSTANCE = new ConnectionStateMapper<>();

    @Override
    public final SelectionState<ObsaTix.MainContentSection> apply(Pair<? extends Availability<g.f.a.a.a.c>, ? extends ObsaTix.MainContentSection> pair) {
        SelectionState selectionState;
        Intrinsics.f(pair, "<name for destructuring parameter 0>");
        Availability<g.f.a.a.a.c> availability = pair.a();
        ObsaTix.MainContentSection mode = pair.b();

        if (availability instanceof Availability.AvailabilityResult.AvailabilityReady) {
            g.f.a.a.a.c trackingState = (g.f.a.a.a.c) ((Availability.AvailabilityResult.AvailabilityReady) availability).getValue();
            // The cases are positions in the i_2 lookup table rather than raw ordinals. A value
            // that maps outside 1 to 4 throws NoWhenBranchMatchedException.
            switch (i_2.$SwitchMap$g$f$a$a$a$c[trackingState.ordinal()]) {
                case 1:
                case 2:
                    selectionState = new SelectionState.Enabled(mode, ArraysKt.J(ObsaTix.MainContentSection.values()));
                    break;
                case 3:
                case 4:
                    selectionState = new SelectionState.Disabled();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Any availability subtype other than ready, error or loading throws here rather than
            // falling back to disabled.
            if (!(availability instanceof Availability.AvailabilityResult.AvailabilityError) && !(availability instanceof Availability.AvailabilityLoading)) {
                throw new NoWhenBranchMatchedException();
            }
            selectionState = new SelectionState.Disabled();
        }
        return selectionState;
    }
}
