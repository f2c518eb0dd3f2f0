/*
 * Lazily builds an approximate-distance label: given a Context, it turns the captured signal level
 * into an estimated distance in the captured unit system and inserts the formatted distance into a
 * localized template.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.o.DistanceFormatter;
import com.alvavia.usurvey.o.DistanceUnitSystem;
import java.util.Arrays;
import java.util.List;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

final class ApproxDistanceLabel extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final List $channels;
    final double $signalLevel;
    final DistanceUnitSystem $unitSystem;

    ApproxDistanceLabel(double d, List list, DistanceUnitSystem distanceUnitSystem) {
        super(1);
        this.$signalLevel = d;
        this.$channels = list;
        this.$unitSystem = distanceUnitSystem;
    }

    /**
     * Runs each time a Context is supplied, so the template is read from that context's resources
     * and receives exactly one argument, the formatted distance string.
     */
    @Override // l.i0.c.Function1
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.approx_format);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.approx_format)");
        // Estimator.approximate converts the level and unit system to a distance first, then
        // DistanceFormatter renders that distance for this context.
        String format = String.format(string, Arrays.copyOf(new Object[]{DistanceFormatter.format(DistanceFormatter.Estimator.approximate(this.$signalLevel, this.$unitSystem), context, false, false, null, null, 30, null)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        return format;
    }
}
