/*
 * Publishes the adapter state as a shared stream. One underlying subscription registers for
 * ACTION_STATE_CHANGED, emits the current state and then each broadcast, with repeats dropped.
 * Late subscribers get the newest status replayed, and the receiver is unregistered when the last
 * subscriber leaves.
 */
package com.alvavia.usurvey.model.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import timber.log.Timber

/**
 * Follows the adapter state through its ACTION_STATE_CHANGED broadcasts, starting with the
 * current state.
 */
class BluetoothReceiverImpl(
    private val context: Context,
    private val bluetoothManager: BluetoothManager
) : BluetoothReceiver {

    /**
     * Only the three named states map to themselves; STATE_OFF and any other raw value become
     * STATE_OFF.
     */
    private fun convertState(rawValue: Int): BluetoothReceiver.State = when (rawValue) {
        BluetoothAdapter.STATE_ON -> BluetoothReceiver.State.STATE_ON
        BluetoothAdapter.STATE_TURNING_ON -> BluetoothReceiver.State.STATE_TURNING_ON
        BluetoothAdapter.STATE_TURNING_OFF -> BluetoothReceiver.State.STATE_TURNING_OFF
        else -> BluetoothReceiver.State.STATE_OFF
    }

    /**
     * LATEST backpressure keeps only the newest status for a slow subscriber.
     */
    override val status: Flowable<BluetoothReceiver.Status> = Flowable
        .create<BluetoothReceiver.Status>({ emitter ->
            val adapter = bluetoothManager.adapter
            // No adapter: a single Unavailable and nothing after it; the stream neither completes
            // nor registers a receiver.
            if (adapter == null) {
                emitter.onNext(BluetoothReceiver.Status.Unavailable)
                return@create
            }

            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // A null intent yields nothing; a missing extra reads as STATE_OFF.
                    val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) ?: return
                    Timber.v("New Bluetooth receiver state $state".withTreadPrefix())
                    emitter.onNext(BluetoothReceiver.Status.Available(convertState(state)))
                }
            }
            // The receiver is registered before adapter.state is read, so no change is lost in
            // between. A broadcast that repeats the state just read is dropped by
            // distinctUntilChanged.
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            emitter.setCancellable { context.unregisterReceiver(receiver) }
            emitter.onNext(BluetoothReceiver.Status.Available(convertState(adapter.state)))
        }, BackpressureStrategy.LATEST)
        .distinctUntilChanged()
        .replay(1)
        .refCount()
}
