/*
 * Marks the server as paused for as long as the created observable is subscribed. Subscribing
 * pushes true into the impl's paused subject and disposal pushes false. It emits no items.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable

internal class PausedStreamSubscriber(private val impl: App2AppSpeedtestServerImpl) : ObservableOnSubscribe<Unit> {

    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        emitter.setCancellable(Canceller())
        impl.paused.onNext(true)
    }

    private inner class Canceller : Cancellable {
        override fun cancel() {
            impl.paused.onNext(false)
        }
    }
}
