/*
 * Fills one AP row: a circular color indicator from the row's palette, the SSID or a
 * hidden-network label, the RSSI with a dBm unit, the MAC address, and the channel with its
 * frequency range. It then applies the selection flag to the row. Unit text, the no-data text and
 * the indicator sizes are looked up once through app() when the binder is built and reused on
 * every bind.
 */
package com.alvavia.usurvey.ui.adapter.aplist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.utility.UnitSpannable

class ChannelSurveyApBinder : ExtendedReactorRecyclerListAdapter.Binder<ChannelSurveyApBinderParams>() {

    val dbmUnitString = app().getString(R.string.unit_dbm)
    val circularColorIndicatorWidth = app().resources.getDimensionPixelSize(R.dimen.channel_survey_color_indicator_width)
    val circularColorIndicatorStrokeWidth = app().resources.getDimensionPixelSize(R.dimen.channel_survey_color_stroke_width)
    val lostRssiString = app().getString(R.string.no_data)

    override fun bindItem(view: View, data: ChannelSurveyApBinderParams?) {
        // A row bound without params fails here instead of showing stale content.
        data ?: throw IllegalStateException("Required value was null.")
        val ap = data.ap

        view.findViewById<ImageView>(R.id.vApColor).setImageDrawable(data.colorPalette.newCircularDrawable(circularColorIndicatorWidth, circularColorIndicatorStrokeWidth))

        // isNotBlank means an SSID of only spaces also gets the hidden label.
        view.findViewById<TextView>(R.id.vSSID).text = if (ap.ssid.isNotBlank()) ap.ssid else view.context.getString(R.string.ssid_hidden)

        // An Unavailable strength shows the no-data text in place of a number, but still carries
        // the dBm unit and the color from getColor.
        val rssiText = if (ap.signalStrength is SignalStrength.Unavailable) lostRssiString else ap.signalStrength.dbm.toString()
        view.findViewById<TextView>(R.id.vRssi).text = UnitSpannable.new(
                value = rssiText,
                unit = dbmUnitString,
                spaceBetween = true,
                valueTextAppearanceResId = R.style.TextAppearance_Wifiman_Rssi_Value,
                unitTextAppearanceResId = R.style.TextAppearance_Wifiman_Rssi_Unit,
                colorInt = ap.signalStrength.getColor(view.context)
        )

        view.findViewById<TextView>(R.id.vMac).text = ap.hwAddress.format(":")

        // The format gets channel, start and end in that order, with both bounds truncated by
        // toInt. For example, channel 1 with range 2401.0..2423.0 passes 1, 2401 and 2423.
        val channelFreqInfoText = String.format(
                view.context.getString(R.string.fragment_site_detail_screen_ap_channel_frequency_range_format),
                ap.channel, ap.frequencyRange.start.toInt(), ap.frequencyRange.endInclusive.toInt()
        )
        view.findViewById<TextView>(R.id.vChannelFrequencyInfo).text = channelFreqInfoText

        // Set on every bind, so a recycled view never keeps a previous row's selected state.
        view.isSelected = data.isSelected
    }

}
