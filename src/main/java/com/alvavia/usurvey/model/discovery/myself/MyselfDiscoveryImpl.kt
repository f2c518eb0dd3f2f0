/*
 * Polls the network connection once per second and turns each reading into a DataResult describing
 * this device. On each interval tick it takes the current value of networkConnectionManager.state
 * and extracts the IPv4 address, netmask and interface hardware address. It passes them to
 * newMyselfResult, which adds the AndroidDeviceInfo fields and the vendor lookup. The stream is
 * built once per instance and returned by scan, but Observable.interval is cold, so each
 * subscriber starts its own timer.
 */
package com.alvavia.usurvey.model.discovery.myself

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.ui.view.network.NetworkConnectionUIMixin
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MyselfDiscoveryImpl(
        private val networkConnectionManager: NetworkConnectionManager,
        private val androidDeviceInfo: AndroidDeviceInfo,
        private val vendorManager: Vendor.Manager
) : MyselfDiscovery, NetworkConnectionUIMixin {

    private val myselfDiscoveryStream: Observable<DataResult<MyselfDiscovery.Device>> = Observable
            .interval(0, MYSELF_DICOVERY_REFRESH_MILLIS, TimeUnit.MILLISECONDS)
            .flatMapSingle {
                // firstOrError reads only the current state on each tick; if state completes
                // without emitting, the resulting error ends the whole stream.
                networkConnectionManager.state.firstOrError()
                        .map { networkConnection ->
                            newMyselfResult(
                                    ipv4Address = networkConnection.ipv4Address?.ip?.hostAddress,
                                    ipv4Netmask = networkConnection.ipv4Address?.let { it.netmaskString },
                                    hwAddress = networkConnection.interfaceAddress
                            )
                        }
            }

    override fun scan(): Observable<DataResult<MyselfDiscovery.Device>> {
        return myselfDiscoveryStream
    }

    internal fun newMyselfResult(ipv4Address: String?, ipv4Netmask: String?, hwAddress: HwAddress?): DataResult<MyselfDiscovery.Device> {
        return when {
            // Both values must be non-blank, so an address with a null netmask still yields an
            // empty result rather than a Device.
            ipv4Address.isNullOrBlank() || ipv4Netmask.isNullOrBlank() -> {
                // no usable IPv4 configuration, so no device is reported
                DataResult(null)
            }
            else -> {
                DataResult(MyselfDiscovery.Device(
                        ipAddressString = ipv4Address,
                        name = androidDeviceInfo.name,
                        model = androidDeviceInfo.model,
                        vendor = vendorManager.identifyVendor(androidDeviceInfo.vendor),
                        hwAddress = hwAddress,
                        uptimeMillis = androidDeviceInfo.uptimeMillis,
                        version = androidDeviceInfo.osVersion
                ))
            }
        }
    }

    companion object {

        private val MYSELF_DICOVERY_REFRESH_MILLIS = 1000L

    }
}
