/*
 * A one-argument Kotlin function that turns a Context into subtitle text for a fixed
 * WifiExperience. Each invoke builds a new SpannableStringBuilder, so the spans of the
 * experience's value text are kept in the result.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.ui.app.wireless.wifi.WifiExperienceExtensionsKt;
import com.alvavia.usurvey.wifi.WifiExperience;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Subtitle text resolved lazily from a Context: the wifi_experience string, a single space, then
 * the value text of the given Wi-Fi experience.
 */
final class SubtitleBuilder extends Lambda<CharSequence> implements Function1<Context, CharSequence> {

    @Override
    public final CharSequence invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The label is looked up from the Context at each invoke, so it follows that Context's
        // resources rather than being fixed at construction.
        final SpannableStringBuilder eTextBuilder = new SpannableStringBuilder()
                .append(context.getString(R.string.wifi_experience))
                .append(" ")
                .append((CharSequence) WifiExperienceExtensionsKt.getValueSpannableBuilder(wifiExperience).invoke(context));
        Intrinsics.checkNotNullExpressionValue(eTextBuilder, "SpannableStringBuilder()\u2026eBuilder.invoke(context))");
        return eTextBuilder;
    }

    final WifiExperience wifiExperience;

    SubtitleBuilder(WifiExperience wifiExperience) {
        // Arity 1 matches Function1: the single Context argument to invoke.
        super(1);
        this.wifiExperience = wifiExperience;
    }
}
