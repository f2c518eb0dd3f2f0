/*
 * Turns a ping status into the packet-loss text for the availability section, choosing among three
 * forms. A known percentage is colored by its loss quality, "not available" uses the Bad color,
 * and "no data" uses the theme's secondary text color.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.PacketLoss
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.textAppearanceResId

import io.reactivex.functions.Function

class PacketLossText(private val context: Context) : Function<PingManagerStatus, CharSequence> {

    override fun apply(it: PingManagerStatus): CharSequence {
        // A null reachable always yields the no-data text, whatever packetLossPercentage holds.
        return if (it.reachable != null) {
            val packetLossPercentage = it.packetLossPercentage

            // When reachable is set but the percentage is null, the elvis branch shows
            // not-available in the PacketLoss.Bad color. Otherwise the value and the percent unit
            // are joined with no space, and the value's color comes from
            // PacketLoss.fromPacketLossPercentage.
            packetLossPercentage?.let {
                UnitSpannable.new(
                        valueStr = packetLossPercentage.toString(),
                        unitStr = context.getString(R.string.unit_percent),
                        spaceBetween = false,
                        valueTextAppearance = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value,
                        unitTextAppearance = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Unit,
                        valueTextColor = PacketLoss.fromPacketLossPercentage(packetLossPercentage).getColor(context)
                )
            } ?: SpannableString(context.getString(R.string.not_available))
                    .textAppearanceResId(R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value)
                    .foregroundColor(PacketLoss.Bad.getColor(context))
        } else {
            SpannableString(context.getString(R.string.no_data))
                    .textAppearanceResId(R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value)
                    .foregroundColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
        }
    }

}
