/*
 * Logs the size of each emitted more-info cell list at verbose level through Timber, as an Rx
 * side-effect consumer.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object MoreInfoItemsLogger : Consumer<List<DiscoveredDeviceDetail.InfoCellModel>> {

    override fun accept(list: List<DiscoveredDeviceDetail.InfoCellModel>) {
        Timber.v("Device detail more info cells changed - size: ${list.size}")
    }
}
