/*
 * Adapts a nullable DeviceModel to a Maybe source. Subscribing succeeds with the device when it is
 * present, completes empty when it is null, and forwards any thrown error to onError.
 */
package app.device.detail

import devicemodel.DeviceModel
import rxcore.MaybeEmitter
import rxcore.MaybeOnSubscribe

class DeviceEmitter(
    private val device: DeviceModel?
) : MaybeOnSubscribe<DeviceModel> {
    override fun subscribe(emitter: MaybeEmitter<DeviceModel>) {
        try {
            val actualDevice = device
            if (actualDevice != null) {
                emitter.onSuccess(actualDevice)
            } else {
                emitter.onComplete()
            }
        } catch (ex: Throwable) {
            emitter.onError(ex)
        }
    }
}
