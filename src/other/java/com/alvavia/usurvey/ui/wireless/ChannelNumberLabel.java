/*
 * Captures a channel number and, given a Context, renders it through the channel_format string
 * resource.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import com.alvavia.usurvey.R;
import java.util.Arrays;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

final class ChannelNumberLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final int $channel;

    ChannelNumberLabel(int channel) {
        super(1);
        this.$channel = channel;
    }

    @Override // l.i0.c.Function1
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.channel_format);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.channel_format)");
        // The template gets the channel as its only argument, so channel 36 is put unchanged into
        // whatever wording the resource holds for that context.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$channel)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
