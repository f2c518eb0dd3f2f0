/*
 * Merges ping and DNS latency histories into one text listing. Each history entry becomes a t
 * holding its timestamp, a label and its latency. The entries are sorted newest first by
 * ObsaTixVM$v$a$a, then joined into lines formatted by ObsaTixVM$v$b.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.content.Text;
import com.alvavia.usurvey.core.ping.stats.LatencyStats;
import com.alvavia.usurvey.model.SignalSample;
import com.alvavia.usurvey.util.TimedValue;

import java.util.ArrayList;
import java.util.List;

import l.i0.d.l_2;
import l.t;

public final class ObsaTixVM$v$a<T1, T2, R> implements i.a.j0.b<T1, T2, R> {
    @Override
    public final R a(T1 t1, T2 t2) {
        l_2.g(t1, "t1");
        l_2.g(t2, "t2");
        // t1 is the ping stats and t2 the DNS stats, so swapping the sources passed in would swap
        // the labels on every line.
        LatencyStats dnsStats = (LatencyStats) t2;
        LatencyStats pingStats = (LatencyStats) t1;
        List entries = new ArrayList();
        for (TimedValue<SignalSample> timedValue : pingStats.getHistory()) {
            SignalSample sample = (SignalSample) timedValue.getValue();
            // A history entry with no sample keeps a null latency instead of being skipped, so it
            // still takes a line.
            entries.add(new t(Long.valueOf(timedValue.getTimestamp()), "8.8.8.8", sample != null ? Integer.valueOf(sample.getLatency()) : null));
        }
        for (TimedValue<SignalSample> timedValue2 : dnsStats.getHistory()) {
            SignalSample sample = (SignalSample) timedValue2.getValue();
            entries.add(new t(Long.valueOf(timedValue2.getTimestamp()), "DNS", sample != null ? Integer.valueOf(sample.getLatency()) : null));
        }
        // Lists with zero or one entry are already ordered. For example, a ping entry at timestamp
        // 2000 sorts above a DNS entry at 1000.
        if (entries.size() > 1) {
            l.d0.l_2.u(entries, new ObsaTixVM$v$a$a<>());
        }
        // The newline argument and ObsaTixVM$v$b shape each line. If both histories are
        // empty, the list is empty.
        return (R) new Text.Literal(l.d0.l_2.Y(entries, "\n", null, null, 0, null, ObsaTixVM$v$b.INSTANCE, 30, null), false, 2, null);
    }
}
