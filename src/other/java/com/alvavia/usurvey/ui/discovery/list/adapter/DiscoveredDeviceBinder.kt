/*
 * Fills one row of the discovered-device list from a DeviceListItemModel: icon, name and its
 * typeface, vendor, optional model, tag chips, a coloured reachability dot, IP address and MAC.
 * initWithContext must run before bindItem, because bindItem reads the three lateinit drawables it
 * builds; reading them earlier throws UninitializedPropertyAccessException. The drawables are made
 * once and then shared by every row bound afterwards.
 */
package com.alvavia.usurvey.ui.discovery.list.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.chip.ChipGroup
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.Reachability
import com.alvavia.usurvey.ui.discovery.bindDiscoveredDeviceImage
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListFragmentModel
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.ui.view.setTags

class DiscoveredDeviceBinder : ExtendedReactorRecyclerListAdapter.Binder<DiscoveryListFragmentModel.DeviceListItemModel>() {

    lateinit var deviceReachabilityUnknownDrawable: Drawable
    lateinit var deviceReachableIndicatorDrawable: Drawable
    lateinit var deviceUnreachableIndicatorDrawable: Drawable

    /**
     * Each indicator is an oval GradientDrawable filled with the colour Reachability.getColor
     * gives for that state in this context.
     */
    override fun initWithContext(context: Context) {
        deviceReachabilityUnknownDrawable = GradientDrawable().apply {
            setColor(Reachability.UNKNOWN.getColor(context))
            shape = GradientDrawable.OVAL
        }
        deviceReachableIndicatorDrawable = GradientDrawable().apply {
            setColor(Reachability.REACHABLE.getColor(context))
            shape = GradientDrawable.OVAL
        }
        deviceUnreachableIndicatorDrawable = GradientDrawable().apply {
            setColor(Reachability.UNREACHABLE.getColor(context))
            shape = GradientDrawable.OVAL
        }
    }

    override fun bindItem(view: View, data: DiscoveryListFragmentModel.DeviceListItemModel?) {
        // A null item throws IllegalStateException here, before any view of the row is changed.
        checkNotNull(data)

        val deviceIcon: SimpleDraweeView = view.findViewById(R.id.vDeviceIcon)
        deviceIcon.bindDiscoveredDeviceImage(data.imageModel)

        view.findViewById<TextView>(R.id.vName).text = data.name
        view.findViewById<TextView>(R.id.vName).typeface = data.nameTypeface
        view.findViewById<TextView>(R.id.vVendor).text = data.vendor

        // The model line is hidden when ubntDeviceModel is null; its text is still set, so the
        // view never keeps a previous row's model.
        view.findViewById<TextView>(R.id.vDeviceModel).setVisible(data.ubntDeviceModel != null)
        view.findViewById<TextView>(R.id.vDeviceModel).text = data.ubntDeviceModel

        // An empty tag list hides the chip group, but setTags still runs with the empty list so
        // old chips are replaced.
        view.findViewById<ChipGroup>(R.id.vDeviceTagsContainer).setVisible(!data.tags.isEmpty())
        view.findViewById<ChipGroup>(R.id.vDeviceTagsContainer).setTags(data.tags)

        // isReachable is a nullable Boolean: true and false pick the reachable and unreachable
        // dots, and null means the state is unknown.
        view.findViewById<ImageView>(R.id.vAvailabilityIndicator).setImageDrawable(when (data.isReachable) {
            true -> deviceReachableIndicatorDrawable
            false -> deviceUnreachableIndicatorDrawable
            null -> deviceReachabilityUnknownDrawable
        })
        view.findViewById<TextView>(R.id.vAddress).text = data.ipAddress
        // The MAC is always shown in capitals, whatever case macAddress holds.
        view.findViewById<TextView>(R.id.vMac).isAllCaps = true
        view.findViewById<TextView>(R.id.vMac).text = data.macAddress
    }
}
