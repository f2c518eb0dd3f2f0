/*
 * Builds reactive streams that describe the chain of network devices from this Android device up
 * to its internet gateway. It merges Android connection state, discovery results, the controller
 * API's topology list, device statistics and public IP status. The gateway, accessPoint and myself
 * streams each combine their sources with combineLatest, emit a placeholder first, drop repeats
 * and share their latest value through replay(1).refCount(). The topology stream joins these into
 * an ordered item list: gateway, intermediate hops, access point, and finally this device. Private
 * extension helpers turn controller topology entries into local items.
 */
package com.alvavia.usurvey.model.device

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.wifi.WifiExperience
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

class DeviceConnectionTopologyOperator(
    networkConnectionManager: NetworkConnectionManager,
    wifiConnection: WifiConnection.Manager,
    discovery: DiscoveryManager,
    publicIpService: PublicIP.Service,
    unifiControllerApi: UnifiControllerApi.Manager,
    androidDeviceInfo: AndroidDeviceInfo,
    deviceStatistics: DeviceStatistics.Manager
) : DeviceConnectionTopology.Operator {

    /**
     * Reduces the Android network type to a coarse connection type, where VPN counts as wired and
     * UNKNOWN as wireless; distinctUntilChanged means a switch from WIFI to MOBILE emits nothing
     * new because both map to WIRELESS.
     */
    private val internetConnection = networkConnectionManager
        .observe()
        .map { networkConnection ->
            return@map when (networkConnection.type) {
                NetworkConnection.Type.VPN,
                NetworkConnection.Type.ETHERNET -> DeviceConnectionTopology.ConnectionType.WIRED
                NetworkConnection.Type.UNKNOWN,
                NetworkConnection.Type.WIFI,
                NetworkConnection.Type.MOBILE -> DeviceConnectionTopology.ConnectionType.WIRELESS
                NetworkConnection.Type.DISCONNECTED -> DeviceConnectionTopology.ConnectionType.DISCONNECTED
            }
        }
        .distinctUntilChanged()

    /**
     * Yields the gateway address only while the state is CONNECTED, preferring the IPv4 gateway
     * and falling back to IPv6; the result is wrapped in NullableValue because RxJava 2 streams
     * cannot carry null.
     */
    private val androidGatewayIP = networkConnectionManager
        .observe()
        .map { connection ->
            connection
                .takeIf { it.state == NetworkConnection.State.CONNECTED }
                ?.let { it.ipv4Address?.gateway?.hostAddress ?: it.ipv6Address?.gateway?.hostAddress }
                .let { NullableValue(it) }
        }
        .distinctUntilChanged()

    /**
     * Uses the first discovery entry that has a resultGateway and the last element of the
     * controller topology list as the gateway. The Android gateway IP always supplies the
     * identity, while the displayed ip prefers the controller's value. The initial null lets
     * dependent combineLatest streams emit before discovery or the controller respond.
     */
    override val gateway: Flowable<NullableValue<DeviceConnectionTopology.Item.Gateway>> =
        Flowables
            .combineLatest(
                networkConnectionManager.observe(),
                discovery.discover().toFlowable(BackpressureStrategy.LATEST)
                    .map { NullableValue(it.data?.firstOrNull { it.resultGateway != null }) },
                androidGatewayIP,
                unifiControllerApi.deviceInfo
                    .map { NullableValue((it as? ApiDataState.Available)?.data?.topology?.lastOrNull()) }
            ) { connection, (discoveryResult), (androidGatewayIP), (apiInfo) ->

                val gateway = if (connection.state == NetworkConnection.State.DISCONNECTED) {
                    null
                } else {
                    // Because identity comes from the Android gateway IP, the topology stream can
                    // compare it with the access point's identity to avoid listing the same device
                    // twice.
                    DeviceConnectionTopology.Item.Gateway(
                        DeviceConnectionTopology.Item.Identity(androidGatewayIP),
                        apiInfo?.ip ?: androidGatewayIP,
                        discoveryResult?.displayName ?: apiInfo?.name,
                        apiInfo?.getClientCountValidated(),
                        discoveryResult?.product,
                        apiInfo?.iconDevice?.toString(),
                        apiInfo?.getWifiExperienceParsed(),
                        // wireless uplink reported by the controller, otherwise derived from android connection
                        if (apiInfo?.hasWirelessUplinkConnection == true)
                            DeviceConnectionTopology.ConnectionType.WIRELESS
                        else if (connection.hasInternet)
                            DeviceConnectionTopology.ConnectionType.WIRED
                        else DeviceConnectionTopology.ConnectionType.DISCONNECTED
                    )
                }

                NullableValue(gateway)
            }
            .startWith(NullableValue(null))
            .distinctUntilChanged()
            .replay(1).refCount()

    /**
     * Gives the hops between the access point and the gateway. The controller list is treated as
     * access point first and gateway last, so both ends are dropped after reversing. For example,
     * [AP, S1, S2, GW] reversed becomes [GW, S2, S1, AP], and [S2, S1] is kept. A list of two or
     * fewer entries, or an unavailable API state, gives an empty list.
     */
    private val topologyBetweenMyselfAndGateway = unifiControllerApi.deviceInfo
        .map { apiDataState ->
            val topology = (apiDataState as? ApiDataState.Available)?.data?.topology
                ?: return@map emptyList<DeviceConnectionTopology.Item.Generic>()

            topology.asReversed()
                .mapIndexedNotNull { index, item -> if (index == 0 || index == topology.size - 1) null else item }
                .map { it.toLocalTopologyItem() }
        }
        .startWith(emptyList<DeviceConnectionTopology.Item.Generic>())
        .distinctUntilChanged()
        .replay(1).refCount()

    /**
     * Emits an item only while Wi-Fi is Connected. It uses the controller's first topology entry
     * when the list has more than one element, because a single entry is the gateway itself.
     * Otherwise it falls back to the gateway item.
     */
    override val accessPoint: Flowable<NullableValue<DeviceConnectionTopology.Item>> =
        Flowables
            .combineLatest(
                wifiConnection.connectionState.map { it is WifiConnection.State.Connected },
                unifiControllerApi.deviceInfo
                    .map {
                        NullableValue(
                            (it as? ApiDataState.Available)?.data?.topology
                                ?.takeIf { it.size > 1 }
                                ?.firstOrNull()
                        )
                    },
                gateway
            ) { isConnected, apiData, gateway ->

                return@combineLatest if (!isConnected) {
                    NullableValue<DeviceConnectionTopology.Item>(null)
                } else {
                    // For example, a controller list of [GW] has size 1, so deviceInfo is null and
                    // the gateway item is returned as the access point.
                    val deviceInfo = apiData.value
                    val accessPoint: DeviceConnectionTopology.Item? = deviceInfo?.toLocalTopologyItem()
                        ?: gateway.value
                    NullableValue(accessPoint)
                }
            }
            .startWith(NullableValue<DeviceConnectionTopology.Item>(null))
            .distinctUntilChanged()
            .replay(1).refCount()

    /**
     * Describes this device. Identity and ip come only from the IPv4 address, and the connection
     * type is fixed to WIRELESS. The placeholder with the Android device name lets the topology
     * emit before the statistics streams produce values.
     */
    override val myself: Flowable<DeviceConnectionTopology.Item.Myself> =
        Flowables
            .combineLatest(
                networkConnectionManager.observe(),
                deviceStatistics.system,
                deviceStatistics.wireless,
                deviceStatistics.wifiExperience.map { NullableValue(it.current) }
            ) { connection, statsSystem, statsWireless, wifiExperience ->

                DeviceConnectionTopology.Item.Myself(
                    identity = DeviceConnectionTopology.Item.Identity(connection.ipv4Address?.ip?.hostAddress),
                    ip = connection.ipv4Address?.ip?.hostAddress,
                    name = statsSystem.name,
                    wirelessClientCount = null,
                    product = null,
                    jaltatorProductId = statsSystem.ubntProductId,
                    wifiExperience = wifiExperience.value,
                    connection = DeviceConnectionTopology.ConnectionType.WIRELESS,
                    ieeeMode = statsWireless.ieeeMode
                )
            }
            .startWith(
                DeviceConnectionTopology.Item.Myself(
                    identity = DeviceConnectionTopology.Item.Identity(null),
                    ip = null,
                    name = androidDeviceInfo.name,
                    wirelessClientCount = null,
                    product = null,
                    jaltatorProductId = null,
                    wifiExperience = null,
                    connection = DeviceConnectionTopology.ConnectionType.WIRELESS,
                    ieeeMode = null
                )
            )
            .distinctUntilChanged()
            .replay(1).refCount()

    /**
     * Rebuilds the full device chain whenever any source changes; publicIP is null unless the
     * public IP status is Available.
     */
    override val topology: Flowable<DeviceConnectionTopology> =
        Flowables
            .combineLatest(
                publicIpService.status,
                internetConnection,
                gateway,
                topologyBetweenMyselfAndGateway,
                accessPoint,
                myself
            ) { publicIpApiData, connectionType, (gateway), gatewayTopology, accessPoint, myself ->

                val statusData = (publicIpApiData as? ApiDataState.Available)?.data
                val publicIP = statusData?.publicIP

                val items = mutableListOf<DeviceConnectionTopology.Item>()

                gateway?.let(items::add)
                gatewayTopology.forEach(items::add)
                // Skips the access point when its identity equals the gateway's, which happens
                // when accessPoint fell back to the gateway item.
                accessPoint.value?.takeIf { it.identity != gateway?.identity }?.let(items::add)

                // With no gateway, hops or access point known, this device takes the coarse
                // Android connection type, such as DISCONNECTED; otherwise it keeps its fixed
                // WIRELESS type.
                if (items.size == 0) {
                    items.add(myself.copy(connection = connectionType))
                } else {
                    items.add(myself)
                }

                DeviceConnectionTopology(publicIP, items)
            }
            .distinctUntilChanged()
            .replay(1).refCount()

    /**
     * Returns null when the controller reports no wifi experience; otherwise it returns whatever
     * WifiExperience.fromValue gives for the raw value.
     */
    private fun ApiUnifiDeviceInfo.TopologyItem.getWifiExperienceParsed(): WifiExperience? =
        this.wifiExperience?.let { WifiExperience.fromValue(it) }

    /**
     * For example, an entry with clientsCount 12 but no wifi experience yields null.
     */
    private fun ApiUnifiDeviceInfo.TopologyItem.getClientCountValidated(): Int? =
        // client count is only used when a wifi experience is reported
        if (this.getWifiExperienceParsed() != null) this.clientsCount else null

    /**
     * Converts a controller entry into a generic item keyed by the controller-reported ip. The
     * connection is WIRELESS only when hasWirelessUplinkConnection is true; false or null both
     * give WIRED.
     */
    private fun ApiUnifiDeviceInfo.TopologyItem.toLocalTopologyItem(): DeviceConnectionTopology.Item.Generic {
        return DeviceConnectionTopology.Item.Generic(
            identity = DeviceConnectionTopology.Item.Identity(ip),
            ip = ip,
            name = name,
            wirelessClientCount = getClientCountValidated(),
            product = null,
            jaltatorProductId = iconDevice?.toString(),
            connection = when (hasWirelessUplinkConnection) {
                true -> DeviceConnectionTopology.ConnectionType.WIRELESS
                else -> DeviceConnectionTopology.ConnectionType.WIRED
            },
            wifiExperience = this.getWifiExperienceParsed()
        )
    }
}
