/*
 * Handles product link clicks by taking the current discovery result once, reporting analytics for
 * the click, and then opening the matching link.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.lib.utils.rx.single.completeOnSuccess
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class UbntLinksClicksHandler(
    val vm: DiscoveredDeviceDetailVM
) : Function<DiscoveredDeviceDetail.Event.ProductLinks, CompletableSource> {

    override fun apply(event: DiscoveredDeviceDetail.Event.ProductLinks): Completable {
        // The order is fixed: the analytics step runs before the open step. If the stream
        // completes with no result, firstOrError fails the Completable and neither step runs.
        return vm.deviceDiscoveryStream
            .firstOrError()
            .completeOnSuccess(UbntLinksAnalyticsFunction(this, event))
            .flatMapCompletable(UbntLinksOpenFunction(this, event))
    }
}
