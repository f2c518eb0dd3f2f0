/*
 * Builds a one-line rate label from two rate groups, each holding a primary and a fallback
 * connection rate, given a context and label widths. A group is appended only when at least one of
 * its rates is present. The first group is led by a guaranteed-rate label, and the second by a
 * max-rate label after a space. With showBoth set, both rates appear separated by a slash, with
 * dashes for a missing one; otherwise only the first present rate is shown.
 */
package com.alvavia.usurvey.ui.wireless;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alvavia.usurvey.common.format.wireless.rate.ConnectionRateMapper;
import com.alvavia.usurvey.model.ConnectionRate;

import kotlin.jvm.functions.Function3;

final class RateLabelFormatter implements Function3<Context, Integer, Integer, CharSequence> {
    private final ConnectionRate firstRate;
    private final ConnectionRate fallbackRate;
    private final boolean showBoth;
    private final ConnectionRate secondFirstRate;
    private final ConnectionRate secondFallbackRate;

    RateLabelFormatter(ConnectionRate firstRate, ConnectionRate fallbackRate, boolean showBoth,
            ConnectionRate secondFirstRate, ConnectionRate secondFallbackRate) {
        this.firstRate = firstRate;
        this.fallbackRate = fallbackRate;
        this.showBoth = showBoth;
        this.secondFirstRate = secondFirstRate;
        this.secondFallbackRate = secondFallbackRate;
    }

    @Override
    public CharSequence invoke(Context context, Integer firstLabelWidth, Integer secondLabelWidth) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (firstRate != null || fallbackRate != null) {
            builder.append(ConnectionRateMapper.getGuaranteedRateLabel(context, firstLabelWidth));
            if (showBoth) {
                // Non-breaking spaces keep the numbers, slash and unit together when the text
                // wraps; for example, rates 300 and null give "300 / --- Mbps".
                builder.append(String.format("%s\u00A0/\u00A0%s\u00A0Mbps",
                        firstRate != null ? Integer.valueOf(firstRate.getMbps()) : "---",
                        fallbackRate != null ? Integer.valueOf(fallbackRate.getMbps()) : "---"));
            } else {
                // This is never null here, because the enclosing check ensures at least one of the
                // two rates is set.
                ConnectionRate rate = firstRate != null ? firstRate : fallbackRate;
                builder.append(String.format("%s\u00A0Mbps", String.valueOf(rate.getMbps())));
            }
        }
        if (secondFirstRate != null || secondFallbackRate != null) {
            builder.append(" ");
            // Both labels are built from the first integer argument
            builder.append(ConnectionRateMapper.getMaxRateLabel(context, firstLabelWidth));
            if (showBoth) {
                builder.append(String.format("%s\u00A0/\u00A0%s\u00A0Mbps",
                        secondFirstRate != null ? Integer.valueOf(secondFirstRate.getMbps()) : "---",
                        secondFallbackRate != null ? Integer.valueOf(secondFallbackRate.getMbps()) : "---"));
            } else {
                // The same guarantee holds as in the first group, since the enclosing check
                // requires one of the second pair to be non-null.
                ConnectionRate rate = secondFirstRate != null ? secondFirstRate : secondFallbackRate;
                builder.append(String.format("%s\u00A0Mbps", String.valueOf(rate.getMbps())));
            }
        }
        return builder;
    }
}
