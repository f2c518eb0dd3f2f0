/*
 * Combines an optional selected scan signal with a map of signal histories keyed by band into a
 * chart state. The state holds the current level of the matching band and a list of chart points
 * built from that band's history. With no signal, no band or no history entry, the state carries a
 * null level and an empty point list.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.h.TimedValue;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.l.x.e.e.SignalHistory;
import com.alvavia.usurvey.n.x.f.b.BluetoothSignalState;
import com.alvavia.usurvey.n.x.f.b.SignalPoint;
import com.alvavia.usurvey.p.Band;
import com.alvavia.usurvey.p.SignalLevel;
import g.f.e.b.d.c.NullableValue;
import i.a.j0.BiFunction;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import l.d0.CollectionsKt;
import l.i0.d.Intrinsics;

public final class ChannelChartBuilder<T1, T2, R> implements BiFunction<T1, T2, R> {

    @Override
    public final R apply(T1 t1, T2 t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        Map map = (Map) t2;
        ScanSignal nullableValue = (ScanSignal) ((NullableValue) t1).getValue();
        Band band;
        SignalHistory history;
        // The signal's band is the map key, so a missing band and a missing entry both fall
        // through to a null history.
        if (nullableValue != null && (band = nullableValue.getBand()) != null) {
            history = (SignalHistory) map.get(band);
        } else {
            history = null;
        }
        SignalLevel level = history != null ? history.getLevel() : null;
        List<TimedValue<SignalLevel>> historyList;
        List recent;
        if (history != null && (historyList = history.getHistory()) != null) {
            recent = CollectionsKt.o0(historyList, 10);
        } else {
            recent = null;
        }
        List<SignalPoint> list = new ArrayList<>();
        if (recent != null) {
            // fewer than ten samples: the chart starts with an empty point
            if (recent.size() < 10) {
                list.add(new SignalPoint(-1, SignalLevel.Companion.empty()));
            }
            int index = 0;
            for (Object t : recent) {
                int nextIndex = index + 1;
                // The index only turns negative after int overflow, and then throwIndexOverflow is
                // called instead of adding a point.
                if (index >= 0) {
                    TimedValue timedValue = (TimedValue) t;
                    // Points are numbered from 0 in list order. An Unknown sample is drawn with
                    // the empty level, the same value as the padding point at -1.
                    list.add(new SignalPoint(index, timedValue.value() instanceof SignalLevel.Unknown ? SignalLevel.Companion.empty() : (SignalLevel) timedValue.value()));
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        return (R) new BluetoothSignalState(level, list);
    }
}
