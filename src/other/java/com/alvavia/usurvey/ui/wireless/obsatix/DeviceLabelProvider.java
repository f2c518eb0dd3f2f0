/*
 * Builds a device label on demand by formatting the captured name and MAC address into
 * device_name_and_mac_format once a Context is supplied.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;

import com.alvavia.usurvey.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceLabelProvider extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final String name;
    final String mac;

    DeviceLabelProvider(String name, String mac) {
        super(1);
        this.name = name;
        this.mac = mac;
    }

    @Override
    public final CharSequence invoke(Context context) {
        Intrinsics.f(context, "context");
        String string = context.getString(R.string.device_name_and_mac_format);
        Intrinsics.e(string, "context.getString(R.stri…vice_name_and_mac_format)");
        // The name and MAC are passed as the first and second arguments, in that order, using the
        // default locale. If the pattern has fewer specifiers, the extra argument is ignored.
        String format = String.format(string, Arrays.copyOf(new Object[]{name, mac}, 2));
        Intrinsics.e(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
