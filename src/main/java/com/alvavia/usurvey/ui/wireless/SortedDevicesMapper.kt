/*
 * Turns an unordered set of scan results into a list ordered by the configured sort type,
 * optionally placing connected devices first.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.model.ui.state.BluetoothListState
import io.reactivex.functions.Function
import java.util.Comparator

/**
 * Sorts by the configured key. When connectedOnTop is set, connected devices always come before
 * all others.
 */
internal class SortedDevicesMapper(private val listConfig: BluetoothListState) : Function<Set<BluetoothDevice>, List<BluetoothDevice>> {
    override fun apply(results: Set<BluetoothDevice>): List<BluetoothDevice> {
        val comparator: Comparator<BluetoothDevice> = when (listConfig.sortType) {
            // Names compare ignoring case, with unnamed devices placed last. SIGNAL puts the
            // highest dbm first. MAC compares the separator-free strings.
            BluetoothListState.SortType.NAME -> compareBy(nullsLast(String.CASE_INSENSITIVE_ORDER)) { it.name }
            BluetoothListState.SortType.SIGNAL -> compareByDescending { it.signal.dbm }
            BluetoothListState.SortType.MAC -> compareBy { it.mac.format("") }
        }

        // Although declared outside the lambda, this is reassigned on every comparison before it
        // is read.
        var priorityCompare = 0
        return results.sortedWith { a, b ->
            priorityCompare = if (listConfig.connectedOnTop) (!a.connected).compareTo(!b.connected)
                else 0

            // For a connected device, !connected is false, and false sorts before true. So a
            // connected a against an unconnected b gives -1, while a tie of 0 falls through to the
            // sort key.
            if (priorityCompare == 0) comparator.compare(a, b) else priorityCompare
        }
    }
}
