/*
 * Always returns null, so mDNS devices can only be matched to holders by IPv4 or IPv6 address.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.mdns.MDns

internal object MDnsMacMapper : Function1<MDns.Device, HwAddress?> {

    override operator fun invoke(device: MDns.Device): HwAddress? = null

}
