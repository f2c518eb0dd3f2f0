/*
 * Logs each emitted visibility model at Timber verbose level; the visibility stream attaches it
 * through doOnNext.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.functions.Consumer

import timber.log.Timber

object VisibilityModelLogger : Consumer<DiscoveredDeviceDetail.VisibilityModel> {

    override fun accept(model: DiscoveredDeviceDetail.VisibilityModel) {
        Timber.v("Device detail visibility state: $model")
    }

}
