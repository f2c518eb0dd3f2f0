package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.core.bluetooth.BleDevice
import com.alvavia.usurvey.core.ui.state.ListConfig
import io.reactivex.functions.Function
import java.util.Comparator

/**
 * Sorts by the configured key. When prioritizeFirstParty is set, first-party devices always come
 * before all others.
 */
internal class SortedDevicesMapper(private val listConfig: ListConfig) : Function<Set<BleDevice>, List<BleDevice>> {
    override fun apply(results: Set<BleDevice>): List<BleDevice> {
        val comparator: Comparator<BleDevice> = when (listConfig.sortBy) {
            ListConfig.SortBy.NAME -> BleDevice.nameComparator()
            ListConfig.SortBy.SIGNAL -> BleDevice.signalComparator()
            ListConfig.SortBy.MAC -> BleDevice.macComparator()
        }

        var priorityCompare = 0
        return results.sortedWith { a, b ->
            priorityCompare = if (listConfig.prioritizeFirstParty) (!a.isFirstParty).compareTo(!b.isFirstParty)
                else 0

            if (priorityCompare == 0) comparator.compare(a, b) else priorityCompare
        }
    }
}
