/*
 * Turns a scan signal's SSID into display text: the SSID as a literal when present, otherwise the
 * ssid_hidden string resource.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.n.t.Text;
import i.a.j0.Function;
import l.i0.d.Intrinsics;

final class ScanSignalSsidTextMapper<T, V> implements Function<ScanSignal, Text> {
    public static final ScanSignalSsidTextMapper INSTANCE = new ScanSignalSsidTextMapper();

    @Override
    public final Text apply(ScanSignal scanSignal) {
        Intrinsics.checkNotNullParameter(scanSignal, "signal");
        String ssid = scanSignal.getSsid();
        // Only null selects the resource text; any non-null SSID is shown literally, whatever its
        // content.
        if (ssid != null) {
            return new Text.Literal(ssid, false, 2, null);
        }
        return new Text.ResourceText(R.string.ssid_hidden, false, 2, null);
    }
}
