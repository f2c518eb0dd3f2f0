/*
 * Turns a manage-by-app click into a Completable by taking the current discovery result once and
 * passing it to ManageByAppResultHandler.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class ManageByAppClicksHandler(
    val vm: DiscoveredDeviceDetailVM
) : Function<DiscoveredDeviceDetail.Event.ManageByAppClicks, CompletableSource> {

    override fun apply(event: DiscoveredDeviceDetail.Event.ManageByAppClicks): Completable {
        // firstOrError makes the Completable fail if the stream completes without emitting a
        // result.
        return vm.deviceDiscoveryStream
            .firstOrError()
            .flatMapCompletable(ManageByAppResultHandler(this))
    }
}
