/*
 * Builds the styled latency label for a device. When the host was reachable and a sample exists,
 * the label is a millisecond value colored by latency role. Otherwise it is the no-data string in
 * the theme's secondary text color.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import android.text.SpannableString
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.tools.ping.LatencyStats
import com.alvavia.usurvey.presentation.quality.color.LatencyColorRole
import com.alvavia.usurvey.presentation.text.ColorResolver
import com.alvavia.usurvey.util.SpannableHelper
import com.alvavia.usurvey.util.ThemeAttrs

internal class LatencyTextProvider(private val stats: LatencyStats) : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        val sample = stats.latestSample()
        // reachable is compared with true because it is nullable, so null and false both fall to
        // the no-data branch, as does a missing sample.
        if (stats.reachable == true && sample != null) {
            val value = context.getString(R.string.unit_ms_format)
                    .format(sample.value)
            return SpannableHelper.toSpannable(value)
                    .also { spannable ->
                        SpannableHelper.setColor(spannable, ColorResolver.resolve(LatencyColorRole.role(sample), context))
                    }
        } else {
            return SpannableString(context.getString(R.string.no_data))
                    .also { spannable ->
                        SpannableHelper.setColor(spannable, ThemeAttrs.resolve(context, android.R.attr.textColorSecondary))
                    }
        }
    }
}
