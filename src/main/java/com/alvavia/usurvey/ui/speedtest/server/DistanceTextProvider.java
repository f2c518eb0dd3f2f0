/*
 * Builds the localized distance text for one server row from a Context. It passes the stored
 * Distance, a local rounding function and the view model's no-fraction NumberFormat to
 * Distance.format and returns the result. createDistanceText in the view model creates one of
 * these for each row whose low-resolution value is 10 or more, and pairs it with the plain value
 * string in a Text.Factory.
 */
package com.alvavia.usurvey.ui.speedtest.server;

import android.content.Context;

import com.alvavia.usurvey.utility.Distance;
import com.alvavia.usurvey.utility.DistanceUnitSystem;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DistanceTextProvider extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final Distance distanceFormatter;
    final InternetSpeedtestServerSelectionVM viewModel;

    @Override
    public final CharSequence invoke(Context context) {
        Distance formatter = distanceFormatter;

        // Rounds to tens below 1000, otherwise to thousands
        class DistanceRounder extends Lambda implements Function1 {
            /**
             * Example: 347 gives round(34.7) = 35, so 350. 1234 gives round(1.234) = 1, so 1000.
             * 995 is still below 1000 and gives round(99.5) = 100, so 1000.
             */
            public final double roundDistance(double distance) {
                long rounded = 0;

                if (distance < 1000) {
                    rounded = java.lang.Math.round(distance / 10.0);
                    return rounded * 10.0;
                } else {
                    rounded = java.lang.Math.round(distance / 1000.0);
                    return rounded * 1000.0;
                }
            }

            @Override
            public Object invoke(Object value) {
                return roundDistance(((Number) value).doubleValue());
            }

            DistanceRounder() {
                super(1);
            }
        }

        DistanceRounder rounder = new DistanceRounder();
        NumberFormat noFractionDigitsFormat = InternetSpeedtestServerSelectionVM.access$getNoFractionDigitsFormat$p(viewModel);
        return formatter.format(context, rounder, noFractionDigitsFormat);
    }

    DistanceTextProvider(Distance distanceFormatter, InternetSpeedtestServerSelectionVM viewModel, DistanceUnitSystem distanceUnitSystem) {
        super(1);
        this.distanceFormatter = distanceFormatter;
        this.viewModel = viewModel;
    }
}
