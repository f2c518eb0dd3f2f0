/*
 * Given a Context, builds a mode description from the captured Wi-Fi mode. It joins the band and
 * standard with a dash and adds a stream count when the signal reports MIMO with more than one
 * stream.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import com.alvavia.usurvey.p.WifiMode;
import com.alvavia.usurvey.ui.app.wireless.h.WifiModeFormatter;
import java.util.List;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

final class MimoLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final WifiMode $mode;
    final List $channels;
    final ScanSignal $signal;

    MimoLabel(WifiMode wifiMode, List list, ScanSignal scanSignal) {
        super(1);
        this.$mode = wifiMode;
        this.$channels = list;
        this.$signal = scanSignal;
    }

    @Override // l.i0.c.Function1
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder sb = new StringBuilder();
        sb.append(WifiModeFormatter.band(this.$mode).resolve(context) + " - " + WifiModeFormatter.standard(this.$mode).resolve(context));
        // A null MIMO value or a single stream adds nothing. With 2 streams the text ends in ",
        // MIMO 2x2", because the same count is used on both sides.
        if (this.$signal.getMimo() != null && this.$signal.getMimo().getStreams() != 1) {
            sb.append(", MIMO " + this.$signal.getMimo().getStreams() + "x" + this.$signal.getMimo().getStreams());
        }
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder()\n        \u2026                        }");
        return sb;
    }
}
