/*
 * Adapts a nullable string to a Maybe source. Subscribing emits the string as a success, or
 * completes empty when it is null, and sends any thrown error to onError.
 */
package app.device.detail

import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe

class StringEmitter(
    private val value: String?
) : MaybeOnSubscribe<String> {
    override fun subscribe(emitter: MaybeEmitter<String>) {
        try {
            val actualValue = value
            if (actualValue != null) {
                emitter.onSuccess(actualValue)
            } else {
                emitter.onComplete()
            }
        } catch (ex: Throwable) {
            emitter.onError(ex)
        }
    }
}
