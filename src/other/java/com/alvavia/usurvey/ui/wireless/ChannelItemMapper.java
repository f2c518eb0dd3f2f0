/*
 * Maps a scan signal to a context-aware text whose plain form is the channel number and whose
 * context form comes from ChannelNumberLabel; channel 6, for example, gives the plain string "6".
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.n.t.Text;
import i.a.j0.Function;
import l.i0.d.Intrinsics;

final class ChannelItemMapper<T, R> implements Function<ScanSignal, Text> {
    public static final ChannelItemMapper INSTANCE = new ChannelItemMapper();

    @Override
    public final Text apply(ScanSignal scanSignal) {
        Intrinsics.checkNotNullParameter(scanSignal, "signal");
        int channel = scanSignal.getChannel();
        return new Text.ContextText(String.valueOf(channel), false, new ChannelNumberLabel(channel), 2, null);
    }
}
