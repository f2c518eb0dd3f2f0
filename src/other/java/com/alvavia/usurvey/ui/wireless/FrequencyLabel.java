/*
 * Captures a scan signal and, given a Context, formats the megahertz value of its frequency info
 * with the unit_frequency_format template.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import java.util.Arrays;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

final class FrequencyLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final ScanSignal $signal;

    FrequencyLabel(ScanSignal scanSignal) {
        super(1);
        this.$signal = scanSignal;
    }

    @Override // l.i0.c.Function1
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.unit_frequency_format);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.unit_frequency_format)");
        // Unlike ChannelFrequencyLabel, which captures a plain int, this reads
        // getFrequencyInfo().getMhz() at invocation time rather than getFrequency().
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$signal.getFrequencyInfo().getMhz())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
