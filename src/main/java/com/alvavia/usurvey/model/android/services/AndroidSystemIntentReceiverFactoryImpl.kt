/*
 * Turns broadcast intents into an Rx stream. Each subscription registers its own receiver on the
 * application context and unregisters it when that subscription ends, so subscribers do not share
 * a receiver.
 */
package com.alvavia.usurvey.model.android.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Registers a receiver for the filter while the stream is subscribed and emits each intent it gets.
 */
class AndroidSystemIntentReceiverFactoryImpl(
    private val context: Context
) : AndroidSystemIntentReceiverFactory {

    /**
     * BUFFER backpressure keeps every intent a slow subscriber has not taken yet; the stream never
     * completes or fails by itself.
     */
    override fun intentReceiver(filter: IntentFilter): Flowable<Intent> = Flowable.create<Intent>({ emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Null intents are dropped rather than emitted.
                if (intent != null) emitter.onNext(intent)
            }
        }
        context.applicationContext.registerReceiver(receiver, filter)
        // Registration and unregistration both go through the application context, so cancelling
        // always finds the receiver it registered.
        emitter.setCancellable { context.applicationContext.unregisterReceiver(receiver) }
    }, BackpressureStrategy.BUFFER)
}
