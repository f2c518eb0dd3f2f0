/*
 * Logs each discovered UPnP device at verbose level through Timber, with the responding host
 * address and the response's text form.
 */
package com.alvavia.usurvey.model.discovery.upnp

import com.alvavia.usurvey.logging.Logging
import io.reactivex.functions.Consumer
import timber.log.Timber

object DeviceFoundLogger: Consumer<UpnpImpl.DiscoveryResponse> {
    override fun accept(t: UpnpImpl.DiscoveryResponse) {
        Timber.v(Logging.withTreadPrefix("UPNP Device found on ${t.address.hostAddress} - $t"))
    }
}
