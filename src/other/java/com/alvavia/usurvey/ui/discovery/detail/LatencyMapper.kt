/*
 * Turns a ping status into styled text for the availability value on the device detail screen,
 * used as an Rx mapping function. There are three outcomes. If reachability is unknown, the text
 * is "no data" in the theme's secondary text color. If a latency is known, the text is a number
 * plus a millisecond unit, colored by its latency class. If reachability is known but no latency
 * is present, the text is "not available" in the Bad latency color.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.Latency
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import com.alvavia.usurvey.ui.extensions.viewmodel.getTextColor
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.textAppearanceResId
import io.reactivex.functions.Function

internal class LatencyMapper(
    private val context: Context
) : Function<PingManagerStatus, CharSequence> {

    override fun apply(it: PingManagerStatus): CharSequence {
        return when {
            // A null reachable is the only test for "no data". Any non-null reachable, true or
            // false, goes to the else branch, where only latencyMs decides the text.
            it.reachable == null -> {
                (SpannableString(context.getString(R.string.no_data)) as Spannable).also { text ->
                    text.textAppearanceResId(R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value)
                    text.foregroundColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
                }
            }
            else -> {

                // The same Int feeds both the shown digits and Latency.fromLatency, so the number
                // and its color always agree.
                val latencyInMs = it.latencyMs?.toInt()

                // Null when no latency is present. Otherwise the value and the unit get separate
                // text appearances, and both share the color of the latency class.
                val latencyStatusString = latencyInMs
                        ?.let { ms ->
                            UnitSpannable.new(
                                valueText = ms.toString(),
                                unitText = context.getString(R.string.unit_ms),
                                bold = false,
                                valueAppearanceRes = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value,
                                unitAppearanceRes = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Unit,
                                color = Latency.fromLatency(ms).getTextColor(context)
                            )
                        }

                // Reached with a non-null reachable but no latency; this keeps the value's text
                // appearance so the layout matches the numeric case.
                latencyStatusString
                        ?: (SpannableString(context.getString(R.string.not_available)) as Spannable).also { text ->
                            text.textAppearanceResId(R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value)
                            // A missing latency is colored like a poor one, using Latency.Bad.
                            text.foregroundColor(Latency.Bad.getTextColor(context))
                        }
            }
        }

    }
}
