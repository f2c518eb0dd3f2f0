/*
 * Contract for device scanners: one stream signals network switches and the other emits each
 * discovered UbntDevice.
 */
package com.alvavia.lib.discovery.net.scanner

import com.alvavia.lib.discovery.model.UbntDevice
import io.reactivex.Observable

interface UbntDeviceScanner {
  fun observeNetworkChanged(): Observable<Unit>
  fun scanForDevices(): Observable<UbntDevice>
}
