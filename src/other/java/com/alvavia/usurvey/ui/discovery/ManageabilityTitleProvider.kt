/*
 * Formats the manageability title resource with the vendor's name on each call, so the wording
 * comes from the given Context's resources.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.device.vendor.DeviceVendor

internal class ManageabilityTitleProvider(private val vendor: DeviceVendor) : (Context) -> CharSequence {
    override fun invoke(context: Context): CharSequence {
        return context.getString(R.string.discovered_device_detail_managability_title).format(vendor.name)
    }
}
