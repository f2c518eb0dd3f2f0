/*
 * Kotlin one-argument lambda that, given a Context, builds a label from the localized Wi-Fi
 * experience heading, a space, and the text for the stored experience value.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.alvavia.usurvey.quality.WifiExperience;
import com.alvavia.usurvey.ui.app.wireless.experience.WifiExperienceTexts;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WifiExperienceTitle extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    final WifiExperience security;

    WifiExperienceTitle(WifiExperience security) {
        super(1);
        this.security = security;
    }

    @Override
    public final CharSequence invoke(Context context) {
        // Strings are resolved only when invoke runs, so the resources of the Context passed in at
        // that moment apply. For example, heading H and experience text E give "H E".
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(context.getString(com.alvavia.usurvey.R.string.wifi_experience)).append(" ")
                .append((CharSequence) WifiExperienceTexts.textBuilder(this.security).invoke(context));
        return builder;
    }
}
