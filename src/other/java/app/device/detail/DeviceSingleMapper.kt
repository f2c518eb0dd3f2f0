/*
 * Turns an optional device into a Maybe through DeviceEmitter, so an empty optional becomes an
 * empty completion rather than an error.
 */
package app.device.detail

import devicemodel.DeviceModel
import optional.OptionalValue
import rxcore.Maybe
import rxcore.MaybeSource
import rxfunctions.Function

internal object DeviceSingleMapper : Function<OptionalValue<DeviceModel?>, MaybeSource<out DeviceModel>> {
    override fun apply(it: OptionalValue<DeviceModel?>): MaybeSource<out DeviceModel> {
        return Maybe.create(DeviceEmitter(it.component1()))
    }
}
