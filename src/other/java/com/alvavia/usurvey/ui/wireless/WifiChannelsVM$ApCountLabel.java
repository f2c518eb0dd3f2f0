/*
 * Lazily builds the access-point count label for a grouped network row. Given a Context, it picks
 * the expanded or collapsed format string by the expanded flag and fills its one placeholder with
 * the number of held signals.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;

import com.alvavia.usurvey.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$ApCountLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final boolean expanded;
    final List signals;

    @Override
    public final CharSequence invoke(final Context context) {
        final String string = context.getString(
                expanded
                        ? R.string.wifi_channels_cell_network_ap_count_format_expanded
                        : R.string.wifi_channels_cell_network_ap_count_format);
        // The count is signals.size(), so a group holding three band signals is formatted with 3.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(signals.size())}, 1));
        return format;
    }

    WifiChannelsVM$ApCountLabel(final boolean expanded, final List signals) {
        super(1);
        this.expanded = expanded;
        this.signals = signals;
    }
}
