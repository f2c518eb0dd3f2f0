/*
 * Renders a loss sample as its value followed by " %", so 3 becomes "3 %", colored by LatencyColor
 * for that sample in the given Context.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import android.text.SpannableString
import com.alvavia.usurvey.measurement.LatencySample
import com.alvavia.usurvey.presentation.quality.color.LatencyColor
import com.alvavia.usurvey.util.SpannableHelper

internal class PacketLossPercentProvider(private val sample: LatencySample) : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        return SpannableString("${sample.value} %").also { spannable ->
            SpannableHelper.setColor(spannable, LatencyColor.color(sample, context))
        }
    }
}
