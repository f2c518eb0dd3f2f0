/*
 * Builds the diagnostic values shown for the current ObsaTix section from that section and two
 * sampled values, as an RxJava Function3. The first two switch-map cases show no diagnostics. The
 * third pairs packet loss from the latency sample with a DNS latency read from the signal sample.
 * Each text carries a plain string plus a Context-based label factory for its localized form.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.design.component.info.values.DiagnosticState;
import com.alvavia.usurvey.design.res.Text;
import com.alvavia.usurvey.measurement.LatencySample;
import com.alvavia.usurvey.measurement.SignalSample;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import io.reactivex.functions.Function3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ObsaTixCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
    @Override
    public final R apply(T1 t1, T2 t2, T3 t3) {
        Intrinsics.g(t1, "t1");
        Intrinsics.g(t2, "t2");
        Intrinsics.g(t3, "t3");
        g.f.e.b.d.c.a latencyValue = (g.f.e.b.d.c.a) t3;
        g.f.e.b.d.c.a signalValue = (g.f.e.b.d.c.a) t2;
        ObsaTix.ObsaTixSection obsaTixSection = (ObsaTix.ObsaTixSection) t1;
        // Either sample may be null; the third case handles that for each value separately.
        SignalSample signalSample = (SignalSample) signalValue.a();
        LatencySample latencySample = (LatencySample) latencyValue.a();
        DiagnosticState local;
        switch (ObsaTixSwitchMaps.$SwitchMap$com$ubnt$usurvey$ui$app$wireless$wifi$obsatix$ObsaTix$ObsaTixSection[obsaTixSection.ordinal()]) {
            case 1:
            case 2:
                local = DiagnosticState.DiagnosticNone.INSTANCE;
                break;
            case 3: {
                Text pingText;
                if (latencySample != null) {
                    int percent = latencySample.getPacketLoss();
                    // Example: a packet loss of 3 gives the plain text 3 and a label that
                    // PacketLossLabelFactory builds with that same 3.
                    pingText = new Text.ContextText(String.valueOf(percent), false, new PacketLossLabelFactory(percent), 2, null);
                } else {
                    pingText = Text.Hidden.INSTANCE;
                }
                Integer latency;
                if (signalSample != null) {
                    latency = signalSample.getLatency();
                } else {
                    latency = null;
                }
                // This text is built even without a signal sample, in which case DnsLatencyLabel
                // shows the not-available wording.
                Text.ContextText dnsText = new Text.ContextText(String.valueOf(latency), false, new DnsLatencyLabel(latency), 2, null);
                local = new DiagnosticState.DiagnosticPair(pingText, dnsText);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return (R) local;
    }
}
