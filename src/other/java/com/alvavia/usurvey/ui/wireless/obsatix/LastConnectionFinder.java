/*
 * Finds the most recent ConnectionEvent.StateChange in a list of timed connection events. The
 * result, or null when there is none, is wrapped in the g.f.e.b.d.c.a type that
 * ConnectionTitleMapper and TimeAgoCombiner accept.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.data.wifi.connection.ConnectionEvent;
import com.alvavia.usurvey.model.TimedValue;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

final class LastConnectionFinder<T, R> implements Function {
    public static final LastConnectionFinder INSTANCE = new LastConnectionFinder<Object, TimedValue<ConnectionEvent>>();

    public final g.f.e.b.d.c.a<TimedValue<ConnectionEvent>> findLastEntry(List<TimedValue<ConnectionEvent>> it) {
        Intrinsics.f(it, "it");
        // Walks the list backwards and picks the latest connection state change.
        ListIterator<TimedValue<ConnectionEvent>> iterator = it.listIterator(it.size());
        while (true) {
            TimedValue<ConnectionEvent> timedValue;
            if (iterator.hasPrevious()) {
                timedValue = iterator.previous();
                // Events of other types are skipped, and the loop returns at the first match found
                // from the end.
                if (!(timedValue.getValue() instanceof ConnectionEvent.StateChange)) {
                    continue;
                }
            } else {
                // An empty list, or one with no state change, still produces a wrapper, which then
                // holds null.
                timedValue = null;
            }
            return new g.f.e.b.d.c.a<TimedValue<ConnectionEvent>>(timedValue);
        }
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a List fails the cast with ClassCastException.
        return findLastEntry((List) o);
    }
}
