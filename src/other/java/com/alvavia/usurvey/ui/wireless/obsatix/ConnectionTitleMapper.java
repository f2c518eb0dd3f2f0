/*
 * Chooses the title for the connection changes section from the latest state change event. The
 * wrapper's content, a TimedValue or null, is unwrapped to its StateChange. The event type then
 * picks one of three string resources: connected, roaming or disconnected. When there is no
 * TimedValue, or its value is null, the default title is used.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.data.wifi.connection.ConnectedEvent;
import com.alvavia.usurvey.data.wifi.connection.ConnectionEvent;
import com.alvavia.usurvey.data.wifi.connection.RoamingEvent;
import com.alvavia.usurvey.model.TimedValue;
import com.alvavia.usurvey.view.content.Text;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw Function, so the typed apply below is reached only through the Object bridge
 * at the end.
 */
final class ConnectionTitleMapper<T, R> implements Function {
    public static final ConnectionTitleMapper INSTANCE = new ConnectionTitleMapper<>();

    public final Text apply(g.f.e.b.d.c.a<TimedValue<ConnectionEvent.StateChange>> nullableValue) {
        Intrinsics.f(nullableValue, "<name for destructuring parameter 0>");
        TimedValue<ConnectionEvent.StateChange> timedValue = nullableValue.a();

        ConnectionEvent.StateChange state;
        if (timedValue != null) {
            state = timedValue.getValue();
        } else {
            state = null;
        }

        Text title;
        if (state instanceof ConnectedEvent) {
            title = new Text.ResourceText(com.alvavia.usurvey.R.string.signal_mapper_connection_changes_title_connected, false, 2, null);
        } else if (state instanceof RoamingEvent) {
            title = new Text.ResourceText(com.alvavia.usurvey.R.string.signal_mapper_connection_changes_title_roaming, false, 2, null);
        } else if (state instanceof ConnectionEvent.StateChange.Disconnected) {
            title = new Text.ResourceText(com.alvavia.usurvey.R.string.signal_mapper_connection_changes_title_disconnected, false, 2, null);
        } else {
            // A non-null state of any other StateChange subtype throws
            // NoWhenBranchMatchedException instead of getting the default title.
            if (state != null) {
                throw new NoWhenBranchMatchedException();
            }

            title = new Text.ResourceText(com.alvavia.usurvey.R.string.signal_mapper_connection_changes_title_default, false, 2, null);
        }

        return title;
    }

    /**
     * An argument that is not a g.f.e.b.d.c.a fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((g.f.e.b.d.c.a) o);
    }
}
