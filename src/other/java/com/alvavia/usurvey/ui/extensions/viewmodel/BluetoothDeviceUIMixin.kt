/*
 * Chooses a Bluetooth device image by trying, in order, the product image at the requested size,
 * the type icon and the vendor icon, then the fallback.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.ui.common.device.GenericDeviceUtils
import com.alvavia.usurvey.ui.discovery.icon
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.vendor.icon

interface BluetoothDeviceUIMixin {

    fun BluetoothDevice.icon(
        useLargeImageSize: Boolean = false,
        fallback: Image = GenericDeviceUtils.fallbackGenericDeviceIcon(),
    ): Image {
        // A missing large image does not fall back to the small one. It skips straight to the type
        // icon.
        if (!useLargeImageSize) {
            product?.image?.nodpiResID?.let {
                return Image.Res(it)
            }
        }
        if (useLargeImageSize) {
            product?.image?.nodpiResLargeID?.let {
                return Image.Res(it)
            }
        }
        type?.icon?.let { return it }
        vendor?.icon?.let { return it }
        return fallback
    }

}
