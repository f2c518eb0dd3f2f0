/*
 * Produces, once a Context is available, a localized label that fills a device name and a MAC text
 * into the device_name_and_mac_format resource. Both strings are captured at construction and
 * substituted in that order.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;

import com.alvavia.usurvey.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceNameLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final String $deviceName;
    final String $macText;

    @Override
    public final CharSequence invoke(Context context) {
        Intrinsics.f(context, "context");
        String string = context.getString(R.string.device_name_and_mac_format);
        Intrinsics.e(string, "context.getString(R.stri…vice_name_and_mac_format)");
        String format = String.format(string, Arrays.copyOf(new Object[]{this.$deviceName, this.$macText}, 2));
        Intrinsics.e(format, "java.lang.String.format(this, *args)");
        return format;
    }

    /**
     * Arity 1 passed to the Lambda base matches invoke's single Context argument.
     */
    DeviceNameLabel(String str, String str2) {
        super(1);
        this.$deviceName = str;
        this.$macText = str2;
    }
}
