/*
 * Returns the not-available string colored the way LatencyColor colors a placeholder sample, so it
 * shares the palette used for measured values.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import android.text.SpannableString
import com.alvavia.usurvey.R
import com.alvavia.usurvey.measurement.LatencySample
import com.alvavia.usurvey.presentation.quality.color.LatencyColor
import com.alvavia.usurvey.util.SpannableHelper

internal object NotAvailableTextProvider : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        return SpannableString(context.getString(R.string.not_available)).also { spannable ->
            SpannableHelper.setColor(spannable, LatencyColor.color(LatencySample.Placeholder(0), context))
        }
    }
}
