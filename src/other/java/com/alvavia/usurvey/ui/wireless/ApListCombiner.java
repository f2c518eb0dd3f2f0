/*
 * Combines the current network with the statistics map into chart state: the latest signal, plus
 * indexed points built from that network's history.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.core.wireless.scan.stats.NetworkStatistics;
import com.alvavia.usurvey.data.TimedValue;
import com.alvavia.usurvey.model.WifiSignal;
import com.alvavia.usurvey.view.widget.signal.chart.BluetoothSignalEntry;
import com.alvavia.usurvey.view.widget.signal.chart.BluetoothSignalState;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

final class ApListCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override // io.reactivex.functions.BiFunction
    public final R apply(T1 t1, T2 t2) {
        // Looks up statistics by the network's id. A missing entry leaves latestSignal null and
        // the entry list empty.
        NetworkStatistics statistics = (NetworkStatistics) ((Map) t2).get(((WifiNetwork) t1).getNetworkId());
        WifiSignal latestSignal = statistics != null ? statistics.getLatest() : null;
        List<TimedValue<WifiSignal>> history;
        List list;
        if (statistics != null && (history = statistics.getList()) != null) {
            list = CollectionsKt.o0(history, 10);
        } else {
            list = null;
        }
        List<BluetoothSignalEntry> entries = new ArrayList<>();
        if (list != null) {
            // A leading empty point while fewer than 10 samples exist.
            if (list.size() < 10) {
                // Worked case: 4 samples give five entries, the placeholder at -1 and then indexes
                // 0 to 3. A list of 10 or more gets no placeholder.
                entries.add(new BluetoothSignalEntry(-1L, WifiSignal.Companion.empty()));
            }
            int index = 0;
            for (Object item : list) {
                int index2 = index + 1;
                if (index < 0) {
                    CollectionsKt.p();
                    throw null;
                }
                TimedValue value = (TimedValue) item;
                // Points are indexed from 0 in list order. Unavailable samples are replaced with
                // the empty signal, so every point carries a WifiSignal.
                entries.add(new BluetoothSignalEntry(index, value.data() instanceof WifiSignal.Unavailable ? WifiSignal.Companion.empty() : (WifiSignal) value.data()));
                index = index2;
            }
        }
        return (R) new BluetoothSignalState(latestSignal, entries);
    }
}
