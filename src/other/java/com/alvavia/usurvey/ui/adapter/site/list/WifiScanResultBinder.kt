/*
 * Fills one list row for a Wi-Fi network: a security icon, the SSID, the current RSSI with its
 * unit, the vendor, the best RSSI, a linked marker, a signal bar, and a marker placed by the best
 * signal. Text and icon colours depend on whether the network is linked and on its signal
 * strength. initWithContext must run before bindItem, because bindItem reads the lateinit strings,
 * and reading one before it is set throws UninitializedPropertyAccessException.
 */
package com.alvavia.usurvey.ui.adapter.site.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorLight
import com.alvavia.usurvey.ui.extensions.viewmodel.getIconResource
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class WifiScanResultBinder : ExtendedReactorRecyclerListAdapter.Binder<WifiNetwork>() {

    lateinit var dbmUnitString: String
    lateinit var lostRssiString: String
    lateinit var unknownVendorText: String
    lateinit var rssiBestFormat: String
    lateinit var hidenSsidText: String

    /**
     * Looks up the localized strings once, so binding each row needs no resource lookups for them.
     */
    override fun initWithContext(context: Context) {
        this.dbmUnitString = context.getString(R.string.unit_dbm)
        this.lostRssiString = context.getString(R.string.no_data)
        this.unknownVendorText = context.getString(R.string.vendor_unknown)
        this.rssiBestFormat = context.getString(R.string.fragment_wifi_list_cell_rssi_best_format)
        this.hidenSsidText = context.getString(R.string.ssid_hidden)
    }

    override fun bindItem(view: View, data: WifiNetwork?) {
        // A null item throws IllegalStateException here, so every later line can use data as
        // non-null.
        checkNotNull(data)

        view.findViewById<ImageView>(R.id.vCellWifiListSecurityIcon).apply {
            val iconId = data.securityType.getIconResource()
            // mutate() gives this icon its own drawable state, so the tint does not spread to
            // other drawables loaded from the same resource.
            context.getVectorDrawable(iconId).mutate().also { setImageDrawable(it.tint(context.getColorFromAttr(if (data.linked) R.attr.iconColorHeavy else R.attr.iconColorSecondary))) }
        }

        view.findViewById<TextView>(R.id.vCellWifiListSsid).apply {
            // Both an empty and a whitespace-only SSID are shown as the hidden-network text.
            val ssidText = if (data.ssid.isNotBlank()) data.ssid else hidenSsidText
            text = ssidText

            val color = context.getColorFromAttr(if (data.linked) android.R.attr.textColorPrimary else R.attr.textColorPrimaryLight)
            setTextColor(color)
        }

        view.findViewById<TextView>(R.id.vCellWifiListRssi).apply {
            // An unavailable signal shows the no-data text instead of a dBm number, but the colour
            // still comes from getColor.
            val rssiText = if (data.signalStrength is SignalStrength.Unavailable) lostRssiString else data.signalStrength.dbm.toString()
            val rssiTextColor = data.signalStrength.getColor(context)
            text = UnitSpannable.new(
                value = rssiText,
                unit = dbmUnitString,
                customFont = true,
                valueTextAppearanceResId = R.style.TextAppearance_Wifiman_Rssi_Value,
                unitTextAppearanceResId = R.style.TextAppearance_Wifiman_Rssi_Unit,
                valueColor = rssiTextColor
            )
        }

        view.findViewById<TextView>(R.id.vCellWifiListVendor).apply {
            text = data.vendorName ?: unknownVendorText
        }

        view.findViewById<TextView>(R.id.vCellWifiListBestRssi).apply {
            // The best reading is passed as a string, so the format resource must hold a string
            // placeholder.
            text = String.format(rssiBestFormat, data.bestSignal.dbm.toString())
        }

        view.findViewById<TextView>(R.id.vCellWifiListLinkedText).apply {
            setVisible(data.linked)
        }

        view.findViewById<MaterialProgressBar>(R.id.vCellWifiListSignalLevelProgress).apply {
            // With max at 100, the percent maps straight onto the bar: a percent of 40 fills 40%
            // of it.
            max = 100
            progress = data.signalStrength.percent
            progressTintList = ColorStateList.valueOf(data.signalStrength.getColor(context))
            progressBackgroundTintList = ColorStateList.valueOf(data.signalStrength.getColorLight(context))
        }

        // Copies the container's current constraints, changes only the marker's horizontal bias,
        // and writes them back. A ratio of 0 puts the marker at the left end of its span, 1 at the
        // right end, and 0.75 three quarters of the way across.
        ConstraintSet().apply {
            clone(view.findViewById<ConstraintLayout>(R.id.vCellWifiListConstraintContainer))
            setHorizontalBias(view.findViewById<View>(R.id.vCellWifiListBestRssiProgressIndicator).id, data.bestSignal.percentRatio)
            applyTo(view.findViewById<ConstraintLayout>(R.id.vCellWifiListConstraintContainer))
        }
    }
}
