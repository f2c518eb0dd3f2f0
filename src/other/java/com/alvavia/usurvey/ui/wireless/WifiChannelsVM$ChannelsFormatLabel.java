/*
 * Deferred label that, given a Context, inserts an already joined channel-list string into the
 * channels_format resource. buildSsidSummary creates one per group row and also keeps the same
 * string as the Text's plain value.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;

import com.alvavia.usurvey.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$ChannelsFormatLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final String text;

    @Override
    public final CharSequence invoke(Context context) {
        String string = context.getString(R.string.channels_format);
        String s = String.format(string, Arrays.copyOf(new Object[]{text}, 1));
        return s;
    }

    WifiChannelsVM$ChannelsFormatLabel(final String str) {
        super(1);
        this.text = str;
    }
}
