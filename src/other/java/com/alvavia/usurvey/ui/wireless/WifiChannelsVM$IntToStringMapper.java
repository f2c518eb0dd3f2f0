/*
 * Converts an integer to its decimal text, so 11 becomes "11". buildSsidSummary uses it on each
 * channel number before joining the numbers with a comma and a space.
 */
package com.alvavia.usurvey.ui.wireless;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiChannelsVM$IntToStringMapper extends Lambda implements Function1 {
    public static final WifiChannelsVM$IntToStringMapper INSTANCE = new WifiChannelsVM$IntToStringMapper();

    public final CharSequence intToText(final int n) {
        return String.valueOf(n);
    }

    @Override
    public Object invoke(Object o) {
        return intToText(((Number) o).intValue());
    }

    WifiChannelsVM$IntToStringMapper() {
        super(1);
    }
}
