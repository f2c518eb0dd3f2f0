/*
 * Turns a ping status into styled packet-loss text, as an RxJava Function. A non-null reachable
 * field means a measurement exists. The percentage is then shown as a number with the percent unit
 * and coloured by its PacketLoss grade. If no percentage came back, it shows "not available" in
 * the Bad grade's colour. A null reachable field yields "no data" in the theme's secondary text
 * colour.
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

internal class PacketLossTextMapper(
    private val context: Context
) : Function<PingManagerStatus, CharSequence> {
    override fun apply(status: PingManagerStatus): CharSequence {
        var spannable: Spannable?

        if (status.reachable != null) {
            // toInt() renders the percentage as an integer, while the colour grade is computed
            // from the unconverted value.
            spannable = status.packetLossPercentage?.let { packetLossPercentage ->
                UnitSpannable.new(
                    value = packetLossPercentage.toInt().toString(),
                    unit = context.getString(R.string.unit_percent),
                    spaceBeforeUnit = false,
                    valueTextAppearance = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value,
                    unitTextAppearance = R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Unit,
                    textColor = PacketLoss.fromPacketLossPercentage(packetLossPercentage).getColor(context)
                )
            }
            // Reached when packetLossPercentage is null and the let block is skipped, so a status
            // without a loss figure reads as not available.
            if (spannable == null) {
                spannable = SpannableString(context.getString(R.string.not_available))
                    .apply {
                        textAppearanceResId(R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value)
                        foregroundColor(PacketLoss.Bad.getColor(context))
                    }
            }
        } else {
            spannable = SpannableString(context.getString(R.string.no_data))
                .apply {
                    textAppearanceResId(R.style.TextAppearance_Wifiman_Discovery_Detail_Availability_Value)
                    foregroundColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
                }
        }
        // Every path assigns a non-null value, so this cast cannot fail.
        return spannable as CharSequence
    }
}
