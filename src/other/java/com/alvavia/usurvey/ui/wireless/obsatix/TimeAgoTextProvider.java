/*
 * Produces past-time text on demand. Given a Context, it converts the captured milliseconds to a
 * TimeSpan, formats that span for the context and inserts the result into timespan_in_past_format.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.ui.util.TimeSpan;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TimeAgoTextProvider extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final Long millis;

    TimeAgoTextProvider(Long millis) {
        super(1);
        this.millis = millis;
    }

    @Override
    public final CharSequence invoke(Context context) {
        Intrinsics.f(context, "context");
        String string = context.getString(R.string.timespan_in_past_format);
        Intrinsics.e(string, "context.getString(R.stri….timespan_in_past_format)");
        // Unboxes millis, so the provider needs a non-null value; TimeAgoCombiner creates it only
        // when an elapsed time exists.
        TimeSpan span = TimeSpan.Companion.fromMillis(millis.longValue());
        String format = String.format(string, Arrays.copyOf(new Object[]{span.format(context)}, 1));
        Intrinsics.e(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
