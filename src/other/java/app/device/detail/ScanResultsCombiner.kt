/*
 * Gathers seven section lists into one DetailSections value. Each argument goes to the field it
 * matches, with no filtering or reordering of the items.
 */
package app.device.detail

import detailitems.DeviceDetailItem
import rxfunctions.Function7

internal object ScanResultsCombiner :
    Function7<List<DeviceDetailItem.Row>, List<DeviceDetailItem.Row>, List<DeviceDetailItem.Row>, List<DeviceDetailItem.Row>, List<DeviceDetailItem.Row>, List<DeviceDetailItem.Row>, List<DeviceDetailItem>, BaseDeviceDetailContentProvider.DetailSections> {
    /**
     * Sources must be passed in parameter order, where snmp comes before bonjour. The named
     * constructor arguments list them the other way round, but each still reaches its own field.
     */
    override fun apply(
        network: List<DeviceDetailItem.Row>,
        netbios: List<DeviceDetailItem.Row>,
        upnp: List<DeviceDetailItem.Row>,
        snmp: List<DeviceDetailItem.Row>,
        bonjour: List<DeviceDetailItem.Row>,
        cellular: List<DeviceDetailItem.Row>,
        portScan: List<DeviceDetailItem>
    ) = BaseDeviceDetailContentProvider.DetailSections(
        networkItems = network,
        netbiosItems = netbios,
        upnpItems = upnp,
        bonjourItems = bonjour,
        snmpItems = snmp,
        cellularItems = cellular,
        portScanItems = portScan
    )
}
