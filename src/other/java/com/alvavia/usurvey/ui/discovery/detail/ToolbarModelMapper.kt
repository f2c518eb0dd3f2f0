package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

import io.reactivex.functions.Function

class ToolbarModelMapper(
    private val stream: ToolbarModelStreamFactory
) : Function<DiscoveryResult, DiscoveredDeviceDetail.ToolbarModel> {

    override fun apply(discoveryResult: DiscoveryResult): DiscoveredDeviceDetail.ToolbarModel {

        // Add and remove are mutually exclusive: a null deviceInfo counts as not favourite.
        val favoritesAddVisible = stream.vm.isDeviceIdentifiable(discoveryResult) && discoveryResult.deviceInfo?.favorite != true

        val favoritesRemoveVisible = stream.vm.isDeviceIdentifiable(discoveryResult) && discoveryResult.deviceInfo?.favorite == true

        // Edit shows for every identifiable device, whether or not it is a favourite.
        val editVisible = stream.vm.isDeviceIdentifiable(discoveryResult)

        return DiscoveredDeviceDetail.ToolbarModel(
            favoritesAddVisible = favoritesAddVisible,
            favoritesRemoveVisible = favoritesRemoveVisible,
            editVisible = editVisible
        )
    }

}
