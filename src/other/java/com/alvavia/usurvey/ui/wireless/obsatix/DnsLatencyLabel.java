/*
 * Produces a localized DNS latency label by filling a format resource with a captured latency, or
 * with the localized not-available text when that latency is null.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.design.res.Text;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DnsLatencyLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final Integer $latency;

    @Override
    public final CharSequence invoke(Context context) {
        Intrinsics.f(context, "context");
        Integer num = this.$latency;
        // Both branches format the same resource with one argument, and only that argument
        // differs. Example: latency 42 fills in 42, while null fills in the resolved not_available
        // string.
        String str = "java.lang.String.format(this, *args)";
        if (num != null) {
            String string = context.getString(R.string.signal_mapper_dns_latency_format);
            Intrinsics.e(string, "context.getString(R.stri…apper_dns_latency_format)");
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(num.intValue())}, 1));
            Intrinsics.e(format, str);
            return format;
        }
        String string2 = context.getString(R.string.signal_mapper_dns_latency_format);
        Intrinsics.e(string2, "context.getString(R.stri…apper_dns_latency_format)");
        String format2 = String.format(string2, Arrays.copyOf(new Object[]{new Text.ResourceText(R.string.not_available, false, 2, null).resolve(context)}, 1));
        Intrinsics.e(format2, str);
        return format2;
    }

    /**
     * The latency may be null; invoke handles that case rather than the constructor.
     */
    DnsLatencyLabel(Integer num) {
        super(1);
        this.$latency = num;
    }
}
