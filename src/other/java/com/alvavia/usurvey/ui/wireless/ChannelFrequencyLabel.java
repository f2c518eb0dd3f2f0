/*
 * Captures a frequency integer and, when given a Context, formats it with the
 * unit_frequency_format template into a display string.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import com.alvavia.usurvey.R;
import java.util.Arrays;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

final class ChannelFrequencyLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final int $frequency;

    ChannelFrequencyLabel(int frequency) {
        super(1);
        this.$frequency = frequency;
    }

    @Override // l.i0.c.Function1
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.unit_frequency_format);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.unit_frequency_format)");
        // The frequency is boxed as the single format argument, so a value such as 2412 is passed
        // unchanged and any unit text must come from the template.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$frequency)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
