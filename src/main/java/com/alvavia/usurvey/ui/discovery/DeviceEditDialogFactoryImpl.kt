package com.alvavia.usurvey.ui.discovery

import androidx.fragment.app.DialogFragment

import com.alvavia.usurvey.ui.app.discovery.detail.DeviceEditDialogFragmentFactory
import com.alvavia.usurvey.ui.app.common.device.DeviceCustomize

/**
 * The detail screen asks for an edit dialog only by MAC, and this answers it with the device
 * customize dialog for that MAC.
 */
class DeviceEditDialogFactoryImpl : DeviceEditDialogFragmentFactory {
    override fun newFragment(mac: String): DialogFragment = DeviceCustomize.newInstance(mac)
}
