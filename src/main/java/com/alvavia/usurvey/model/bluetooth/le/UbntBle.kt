package com.alvavia.usurvey.model.bluetooth.le

import com.alvavia.usurvey.mac.HwAddress

/**
 * The maker's own beacon: the device's primary MAC and whether it is booting. Its parser
 * (UbntBle.BeaconParser) is not written: no file holds the payload layout.
 */
object UbntBle {

    data class Beacon(val primaryMac: HwAddress?, val isBooting: Boolean?) : BluetoothLeBeacon
}
