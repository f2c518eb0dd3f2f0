/*
 * Combines a Long with a wrapped, possibly missing TimedValue into a text that tells how long ago
 * the value's timestamp was.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.model.TimedValue;
import com.alvavia.usurvey.view.content.Text;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class TimeAgoCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 t1, T2 t2) {
        Intrinsics.g(t1, "t1");
        Intrinsics.g(t2, "t2");
        g.f.e.b.d.c.a nullableTimed = (g.f.e.b.d.c.a) t2;
        Long millis = (Long) t1;
        TimedValue timedValue = (TimedValue) nullableTimed.a();
        Long elapsed = null;
        if (timedValue != null) {
            long time = timedValue.getTimestamp();
            long currentTime = System.currentTimeMillis();
            // Elapsed time is measured against the wall clock. A timestamp 90000 ms before now
            // gives 90000, and a timestamp in the future gives a negative value that is passed on
            // unchanged.
            elapsed = currentTime - time;
        }

        Long millis2 = elapsed;
        // A missing TimedValue yields Text.Hidden. Otherwise the context text carries a
        // TimeAgoTextProvider built from the elapsed milliseconds.
        return (millis2 != null) ? (R) (new Text.ContextText("ago" + millis2, false, new TimeAgoTextProvider(millis2), 2, null)) :
                (R) Text.Hidden.INSTANCE;
    }
}
