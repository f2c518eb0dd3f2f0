/*
 * Fills one BLE device row from a BleSurveyResult: icon, hardware address, name, vendor, current
 * and best RSSI, and a signal bar. The current signal strength sets both the RSSI text color and
 * the bar tints. The best RSSI places a marker along the bar through a ConstraintSet horizontal
 * bias. The unit and no-data strings load once when the binder is built.
 */
package com.alvavia.usurvey.ui.adapter.ble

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
import com.alvavia.usurvey.app
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.ui.extensions.viewmodel.getIconResId
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorLight
import com.alvavia.usurvey.utility.UnitSpannable
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class BleDeviceBinder : ExtendedReactorRecyclerListAdapter.Binder<BleSurveyResult>() {

    val dbmUnitString = app().getString(R.string.unit_dbm)
    val lostRssiString = app().getString(R.string.no_data)
    val ubntVendor: String = app().getString(R.string.ubnt_company_name)

    override fun bindItem(view: View, data: BleSurveyResult?) {
        // checkNotNull throws IllegalStateException on a null result, because every step below
        // reads it.
        checkNotNull(data)
        // A vendor name equal to the ubnt_company_name string, ignoring case, gets the fixed logo;
        // any other device gets the icon for its device type.
        val iconId = if (ubntVendor.equals(data.vendorName, ignoreCase = true)) {
            R.drawable.logo_ubnt_black
        } else {
            data.deviceType.getIconResId()
        }
        view.findViewById<ImageView>(R.id.vDeviceIcon).apply {
            setImageDrawable(
                    view.context.getVectorDrawable(iconId).tint(
                            view.context.getColorFromAttr(R.attr.iconColorSecondary)))
        }

        view.findViewById<TextView>(R.id.vMac).apply {
            text = data.hwAddress.format(":")
        }

        view.findViewById<TextView>(R.id.vName).apply {
            text = data.name
        }
        view.findViewById<TextView>(R.id.vName).apply {
            setVisible(data.name.isNotEmpty())
        }

        view.findViewById<TextView>(R.id.vVendor).apply {
            text = data.vendorName
        }
        view.findViewById<TextView>(R.id.vVendor).apply {
            // Vendor is hidden only when vendorName is null, so an empty string leaves the view
            // visible.
            setVisible(data.vendorName != null)
        }

        view.findViewById<TextView>(R.id.vRssi).apply {
            // An Unavailable strength shows the no_data string instead of a number, still followed
            // by the dBm unit.
            val rssiText = if (data.signalStrength is SignalStrength.Unavailable) {
                lostRssiString
            } else {
                data.signalStrength.dbm.toString()
            }

            // The unit is drawn as superscript with its own text appearance, and the whole span
            // takes the current signal's color.
            text = UnitSpannable.new(
                    inputText = rssiText,
                    unitText = dbmUnitString,
                    isSuperscript = true,
                    textAppearanceValueRes = R.style.TextAppearance_Wifiman_Rssi_Value,
                    textAppearanceUnitRes = R.style.TextAppearance_Wifiman_Rssi_Unit,
                    color = data.signalStrength.getColor(view.context))
        }

        view.findViewById<TextView>(R.id.vBestRssi).apply {
            val format = view.context.getString(R.string.fragment_ble_list_rssi_best_format)
            text = String.format(format, data.bestRssi.dbm.toString())
        }

        view.findViewById<MaterialProgressBar>(R.id.vRssiProgressBar).apply {
            // With max 100, the signal's percent goes straight into progress, so a percent of 60
            // fills 60% of the bar.
            max = 100
        }
        view.findViewById<MaterialProgressBar>(R.id.vRssiProgressBar).apply {
            progress = data.signalStrength.percent
        }
        view.findViewById<MaterialProgressBar>(R.id.vRssiProgressBar).apply {
            progressTintList = ColorStateList.valueOf(data.signalStrength.getColor(view.context))
        }
        view.findViewById<MaterialProgressBar>(R.id.vRssiProgressBar).apply {
            // The background track uses the lighter shade of the same signal color.
            progressBackgroundTintList = ColorStateList.valueOf(data.signalStrength.getColorLight(view.context))
        }
        // Position the best-RSSI marker along the progress bar
        ConstraintSet().apply {
            // Cloning the container's constraints, setting the marker's bias to
            // bestRssi.percentRatio and applying them back moves it, so a ratio of 0.5 centers it.
            clone(view.findViewById<ConstraintLayout>(R.id.vBleDeviceProgressContainer))
            setHorizontalBias(view.findViewById<View>(R.id.vBestRssiIndicatorView).id, data.bestRssi.percentRatio)
            applyTo(view.findViewById<ConstraintLayout>(R.id.vBleDeviceProgressContainer))
        }
    }

}
