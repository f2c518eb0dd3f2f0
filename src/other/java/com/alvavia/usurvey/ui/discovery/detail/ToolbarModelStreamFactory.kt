/*
 * Turns each view-model discovery emission into a toolbar model, starting with every toolbar
 * action hidden and skipping models equal to the previous one.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.Observable

class ToolbarModelStreamFactory(
        val vm: DiscoveredDeviceDetailVM
) : () -> Observable<DiscoveredDeviceDetail.ToolbarModel> {

    override fun invoke(): Observable<DiscoveredDeviceDetail.ToolbarModel> {
        // The hidden-actions seed gives subscribers a toolbar before the first discovery result;
        // distinctUntilChanged compares models with equals.
        return vm.deviceDiscoveryStream
                .map(ToolbarModelMapper(this))
                .startWith(DiscoveredDeviceDetail.ToolbarModel(
                        favoritesAddVisible = false,
                        favoritesRemoveVisible = false,
                        editVisible = false
                ))
                .distinctUntilChanged()
    }

}
