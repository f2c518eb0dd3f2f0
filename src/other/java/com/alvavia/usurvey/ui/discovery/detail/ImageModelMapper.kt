/*
 * Adapts a discovery result into the device image model for an Rx map step, always calling
 * toImageModel with false.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.discovery.DiscoveredDeviceImageModel
import com.alvavia.usurvey.ui.discovery.toImageModel
import io.reactivex.functions.Function

internal object ImageModelMapper : Function<DiscoveryResult, DiscoveredDeviceImageModel> {

    override fun apply(it: DiscoveryResult): DiscoveredDeviceImageModel {
        // The flag is fixed, so every result from this mapper is built the same way.
        return it.toImageModel(false)
    }

}
