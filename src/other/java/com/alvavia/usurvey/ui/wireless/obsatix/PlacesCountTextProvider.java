/*
 * Produces the places count text on demand. Given a Context, it loads signal_mapper_places_format
 * and formats the captured count into it; for example, a count of 3 is passed as the single format
 * argument 3.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;

import com.alvavia.usurvey.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlacesCountTextProvider extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final int count;

    PlacesCountTextProvider(int count) {
        super(1);
        this.count = count;
    }

    @Override
    public final CharSequence invoke(Context context) {
        Intrinsics.f(context, "context");

        String pattern = context.getString(R.string.signal_mapper_places_format);
        Intrinsics.e(pattern, "context.getString(R.stri…nal_mapper_places_format)");
        // The boxed count is the only argument, so the pattern's specifiers decide how the number
        // appears.
        String formatted = String.format(pattern, Arrays.copyOf(new Object[]{this.count}, 1));
        Intrinsics.e(formatted, "java.lang.String.format(this, *args)");
        return formatted;
    }
}
