/*
 * Fills one cell_site_ap row from a SignalItemModel. It sets the MAC, vendor, signal and channel
 * text, and shows the linked marker only for linked entries. It draws a 0–100 signal bar whose
 * tints come from the signal strength, and places a best-signal marker along the bar's container.
 * A null model throws instead of leaving the row half bound.
 */
package com.alvavia.usurvey.ui.adapter.site.ap

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.ui.util.setText
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.extensions.viewmodel.getColorLight
import com.alvavia.usurvey.ui.signal.detail.wifi.WifiSignalDetailFragmentModel.SignalItemModel
import android.content.res.ColorStateList
import kotlinx.android.synthetic.main.cell_site_ap.view.*

class SiteApBinder : ExtendedReactorRecyclerListAdapter.Binder<SignalItemModel>() {

    override fun bindItem(view: View, data: SignalItemModel?) {
        val model = data
                ?: throw IllegalStateException("Required value was null.")

        view.vMac.setText(model.mac, false)
        view.vLinked.setVisible(model.linked)
        view.vVendor.setText(model.vendor, false)
        view.vRssi.setText(model.signal, false)
        view.vChannelFrequencyInfo.setText(model.channelInfo, false)

        // A max of 100 matches the percent value, so a percent of 60 fills 60% of the bar.
        view.vRssiProgressBar.max = 100
        view.vRssiProgressBar.progress = model.signalStrength.percent
        view.vRssiProgressBar.progressTintList = ColorStateList.valueOf(
                model.signalStrength.getColor(view.context)
        )
        view.vRssiProgressBar.progressBackgroundTintList = ColorStateList.valueOf(
                model.signalStrength.getColorLight(view.context)
        )
        // The container's current constraints are cloned and applied back, so only the marker's
        // horizontal bias changes. A percentRatio of 0.5 centres the marker between its
        // constraints, and 0 pins it to the start.
        ConstraintSet().apply {
            clone(view.vSiteApProgressContainer)
            setHorizontalBias(view.vBestRssiIndicatorView.id, model.bestSignal.percentRatio)
            applyTo(view.vSiteApProgressContainer)
        }
    }
}
