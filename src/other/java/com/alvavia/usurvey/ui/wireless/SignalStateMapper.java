/*
 * Maps an optional scan signal to the action button shown for it, through one shared stateless
 * instance.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.n.t.Text;
import com.alvavia.usurvey.n.x.e.ActionButton;
import g.f.e.b.d.c.NullableValue;
import i.a.j0.Function;
import l.i0.d.Intrinsics;

/**
 * Only a present, connected signal gets a visible action button. An empty wrapper or a
 * disconnected signal gets NoAction.
 */
final class SignalStateMapper<T, V> implements Function<NullableValue<ScanSignal>, ActionButton> {
    public static final SignalStateMapper INSTANCE = new SignalStateMapper();

    @Override
    public final ActionButton apply(NullableValue<ScanSignal> wrapper) {
        ActionButton noAction;
        // A null wrapper fails this check before any value is read.
        Intrinsics.checkNotNullParameter(wrapper, "<name for destructuring parameter 0>");
        ScanSignal signal = wrapper.getValue();
        // The null test comes first, so isConnected is never called on an absent signal.
        if (signal == null || !signal.isConnected()) {
            noAction = ActionButton.NoAction.INSTANCE;
        } else {
            // Only this branch builds a new button, labelled from the signal_mapper string
            // resource.
            noAction = new ActionButton.Visible(new Text.ResourceText(R.string.signal_mapper, false, 2, null), null, true, 2, null);
        }
        return noAction;
    }
}
