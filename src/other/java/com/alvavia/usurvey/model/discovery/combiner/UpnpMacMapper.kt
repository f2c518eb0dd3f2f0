/*
 * Always returns null, so UPnP devices are never matched to an existing holder by MAC address.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.upnp.Upnp

internal object UpnpMacMapper : Function1<Upnp.Device, HwAddress?> {

    override operator fun invoke(device: Upnp.Device): HwAddress? = null

}
