/*
 * Exposes a lazily produced map from Bluetooth company id to Vendor.
 */
package com.alvavia.usurvey.model.bluetooth.vendor

import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Single

interface BluetoothVendorDir {
    val vendorMap: Single<HashMap<Int, Vendor>>
}
