/*
 * Builds the visibility stream for the detail screen. The view model's default state is emitted
 * first, and each discovery result then maps to a model. Consecutive equal states are dropped, so
 * a mapped model equal to the default is not re-emitted, and each surviving state is logged.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.Observable

class VisibilityStateObservableFactory(
        val vm: DiscoveredDeviceDetailVM
) : () -> Observable<DiscoveredDeviceDetail.VisibilityModel> {

    override fun invoke(): Observable<DiscoveredDeviceDetail.VisibilityModel> {
        return vm.deviceDiscoveryStream
                .map(VisibilityModelMapper(this))
                .startWith(vm.defaultVisibility)
                .distinctUntilChanged()
                .doOnNext(VisibilityModelLogger)
    }

}
