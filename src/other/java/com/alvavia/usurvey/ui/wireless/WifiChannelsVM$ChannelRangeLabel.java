/*
 * Deferred formatter for a signal's channel and frequency range. Given a Context, it loads
 * channel_with_frequency_range_format and fills three placeholders in this order: channel number,
 * range start and inclusive range end, each truncated to int.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.logic.wifi.scan.ScanSignal;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$ChannelRangeLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final ScanSignal signal;

    WifiChannelsVM$ChannelRangeLabel(final ScanSignal scanSignal) {
        super(1);
        this.signal = scanSignal;
    }

    @Override
    public final CharSequence invoke(final Context context) {
        final String string = context.getString(R.string.channel_with_frequency_range_format);
        // The arguments follow the format string's placeholder order, so reordering them changes
        // which number lands where.
        String format = String.format(string,
                Arrays.copyOf(new Object[]{Integer.valueOf(signal.getChannel()),
                        Integer.valueOf(signal.getFrequencyRange().getStart().intValue()),
                        Integer.valueOf(signal.getFrequencyRange().getEndInclusive().intValue())}, 3));
        return format;
    }
}
