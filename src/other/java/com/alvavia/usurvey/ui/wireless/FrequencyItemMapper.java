/*
 * Maps a scan signal to a context-aware text whose plain form is the frequency as a decimal string
 * and whose context form is produced by ChannelFrequencyLabel from the same value.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.n.t.Text;
import i.a.j0.Function;
import l.i0.d.Intrinsics;

final class FrequencyItemMapper<T, R> implements Function<ScanSignal, Text> {
    public static final FrequencyItemMapper INSTANCE = new FrequencyItemMapper();

    @Override
    public final Text apply(ScanSignal scanSignal) {
        Intrinsics.checkNotNullParameter(scanSignal, "signal");
        int frequency = scanSignal.getFrequency();
        return new Text.ContextText(String.valueOf(frequency), false, new ChannelFrequencyLabel(frequency), 2, null);
    }
}
