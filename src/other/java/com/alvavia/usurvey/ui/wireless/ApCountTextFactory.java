/*
 * Kotlin one-argument function that turns a Context into the localized nearby-access-points
 * sentence for the network it holds.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApCountTextFactory extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final WifiNetwork $network;

    @Override
    public final CharSequence invoke(Context context) {
        String string = context.getString(R.string.nearby_access_points_format);
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$network.getBlueAPs().size())}, 1));
        return format;
    }

    ApCountTextFactory(WifiNetwork wifiNetwork) {
        super(1);
        this.$network = wifiNetwork;
    }
}
