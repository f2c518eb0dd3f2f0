/*
 * Formats a server's latency for display: given a Context, it loads the latency format resource
 * and fills in the stored whole-number value with String.format in the default locale.
 */
package com.alvavia.usurvey.ui.speedtest.server;

import android.content.Context;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LatencyTextProvider extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final int latency;

    @Override
    public final CharSequence invoke(Context context) {
        String format = context.getString(com.alvavia.usurvey.R.string.speedtest_server_selection_latency_format);

        String message = String.format(format, Arrays.copyOf(new Object[]{latency}, 1));

        return message;
    }

    LatencyTextProvider(final int latency) {
        super(1);
        this.latency = latency;
    }
}
