/*
 * Formats a Nearby server's location for display: given a Context, it loads the location format
 * resource and fills in the city, then the country.
 */
package com.alvavia.usurvey.ui.speedtest.server;

import android.content.Context;

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationTextProvider extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final InternetSpeedtest.Server server;

    @Override
    public final CharSequence invoke(Context context) {
        String format = context.getString(com.alvavia.usurvey.R.string.speedtest_board_location_format);

        // The view model creates this provider only for Nearby servers, so the cast holds; any
        // other server type would throw ClassCastException here.
        InternetSpeedtest.Server.Nearby location = (InternetSpeedtest.Server.Nearby)server;

        String finalText = String.format(format, Arrays.copyOf(new Object[]{location.getCity(), location.getCountry()}, 2));

        return finalText;
    }

    LocationTextProvider(InternetSpeedtest.Server server) {
        super(1);
        this.server = server;
    }
}
