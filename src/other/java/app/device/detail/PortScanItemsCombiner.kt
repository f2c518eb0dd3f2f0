/*
 * Merges the port scan state with the port items found so far into detail list entries. Each item
 * becomes a Port entry whose id is its own id prefixed with "portScanItem:".
 */
package app.device.detail

import detailitems.DeviceDetailItem
import detailitems.PortItem
import detailitems.PortScanState
import presentation.Label
import rxfunctions.BiFunction

internal object PortScanItemsCombiner : BiFunction<PortScanState, List<PortItem>, List<DeviceDetailItem>> {
    override fun apply(state: PortScanState, items: List<PortItem>): List<DeviceDetailItem> {
        // While the scan is starting or scanning, a Loading entry is added after the ports. For
        // example, Scanning with two items gives three entries, the last being Loading.
        return items
            .map { portScanItem ->
                DeviceDetailItem.Port(
                    id = "portScanItem:${portScanItem.id}",
                    value = portScanItem
                )
            }
            .let { portScanItems ->
                when (state) {
                    is PortScanState.Starting,
                    is PortScanState.Scanning -> portScanItems + DeviceDetailItem.Loading

                    is PortScanState.Finished -> {
                        when (items.isEmpty()) {
                            false -> portScanItems
                            // A finished scan with no items gets one placeholder Port, with id
                            // "portScanItem:empty", no other values and the empty-message label.
                            // Finished with three items returns just those three entries.
                            true -> portScanItems + DeviceDetailItem.Port(
                                id = "portScanItem:empty",
                                value = PortItem(
                                    null,
                                    Label.Resource(R.string.device_detail_section_network_scan_header_empty_message),
                                    null
                                )
                            )
                        }
                    }
                }
            }
    }
}
