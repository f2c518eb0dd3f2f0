/*
 * Fills one channel-survey network row from a ChannelSurveyNetworkBinderParams: its number, a
 * circular palette marker, the SSID, a colored dBm reading, and either an access-point count or
 * the single signal's MAC with channel and frequency range. Shared strings and pixel sizes are
 * read once when the binder is built, and bindItem then only looks up views and sets values,
 * rewriting every field so a recycled row keeps nothing from its last item.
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

class ChannelSurveyNetworkBinder : ExtendedReactorRecyclerListAdapter.Binder<ChannelSurveyNetworkBinderParams>() {

    /**
     * These are resolved at construction through app(), so the application must already be
     * reachable when the binder is created.
     */
    val dbmUnitString = app().getString(R.string.unit_dbm)
    val circularColorIndicatorWidth = app().resources.getDimensionPixelSize(R.dimen.channel_survey_color_indicator_width)
    val circularColorIndicatorStrokeWidth = app().resources.getDimensionPixelSize(R.dimen.channel_survey_color_stroke_width)
    val lostRssiString = app().getString(R.string.no_data)

    override fun bindItem(view: View, data: ChannelSurveyNetworkBinderParams?) {
        // A null item throws IllegalStateException here rather than leaving a half-filled row.
        checkNotNull(data)

        val network = data.network

        view.findViewById<TextView>(R.id.vNetworkNumber).text = data.index.toString()
        view.findViewById<ImageView>(R.id.vNetworkColor).setImageDrawable(
            data.colorPalette.newCircularDrawable(
                circularColorIndicatorWidth,
                circularColorIndicatorStrokeWidth
            )
        )
        // A blank SSID, including one made only of spaces, shows the hidden-network label instead.
        view.findViewById<TextView>(R.id.vSSID).text = when {
            network.ssid.isNotBlank() -> network.ssid
            else -> view.context.getString(R.string.ssid_hidden)
        }
        view.findViewById<TextView>(R.id.vRssi).text = UnitSpannable.new(
            value = when (network.signalStrength is SignalStrength.Unavailable) {
                true -> lostRssiString
                else -> network.signalStrength.dbm.toString()
            },
            unit = dbmUnitString,
            spaceBetween = true,
            valueTextAppearanceResId = R.style.TextAppearance_Wifiman_Rssi_Value,
            unitTextAppearanceResId = R.style.TextAppearance_Wifiman_Rssi_Unit,
            colorInt = network.signalStrength.getColor(view.context)
        )

        // With three signals the count format gets 3 and the frequency line is cleared; an empty
        // signal list falls to the else branch, where first() throws.
        if (network.signals.size > 1) {
            view.findViewById<TextView>(R.id.vMac).text = String.format(
                if (data.expanded) app().getString(R.string.fragment_channels_cell_network_ap_count_format_expanded) else app().getString(R.string.fragment_channels_cell_network_ap_count_format),
                network.signals.size
            )

            view.findViewById<TextView>(R.id.vChannelFrequencyInfo).text = ""
        } else {
            view.findViewById<TextView>(R.id.vMac).text = network.mainSignalHwAddress.format(":")
            view.findViewById<TextView>(R.id.vChannelFrequencyInfo).text = String.format(
                view.context.getString(R.string.fragment_site_detail_screen_ap_channel_frequency_range_format),
                network.signals.first().channel,
                network.signals.first().frequencyRange.start,
                network.signals.first().frequencyRange.endInclusive
            )
        }

        view.isSelected = data.selected
    }
}
