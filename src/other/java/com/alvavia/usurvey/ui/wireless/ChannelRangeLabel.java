/*
 * Captures a scan signal and, given a Context, renders its channel together with the start and end
 * of its channel range through a three-argument template.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.l.x.e.ScanSignal;
import java.util.Arrays;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

final class ChannelRangeLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final ScanSignal $signal;

    ChannelRangeLabel(ScanSignal scanSignal) {
        super(1);
        this.$signal = scanSignal;
    }

    @Override // l.i0.c.Function1
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.channel_with_frequency_range_format);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026h_frequency_range_format)");
        // Arguments are ordered channel, range start, range end. They are read from the signal on
        // each invocation rather than at construction, so the text uses the signal object's values
        // at the time it is invoked.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$signal.getChannel()), Integer.valueOf(this.$signal.getChannelRange().getStart().intValue()), Integer.valueOf(this.$signal.getChannelRange().getEnd().intValue())}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
