package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

import io.reactivex.functions.Function

class ToolbarModelMapper(
    private val stream: ToolbarModelStreamFactory
) : Function<DiscoveryResult, DiscoveredDeviceDetail.ToolbarModel> {

    override fun apply(discoveryResult: DiscoveryResult): DiscoveredDeviceDetail.ToolbarModel {

        // Edit and favourite-edit are mutually exclusive: a null deviceInfo counts as not
        // favourite.
        val menuEditVisible = stream.vm.isDeviceIdentifiable(discoveryResult) && discoveryResult.deviceInfo?.favorite != true

        val menuEditFavoriteVisible = stream.vm.isDeviceIdentifiable(discoveryResult) && discoveryResult.deviceInfo?.favorite == true

        // Remove-favourite shows for every identifiable device, whether or not it is a favourite.
        val menuRemoveFavoriteVisible = stream.vm.isDeviceIdentifiable(discoveryResult)

        return DiscoveredDeviceDetail.ToolbarModel(
            menuEditVisible = menuEditVisible,
            menuEditFavoriteVisible = menuEditFavoriteVisible,
            menuRemoveFavoriteVisible = menuRemoveFavoriteVisible
        )
    }

}
