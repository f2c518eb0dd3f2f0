/*
 * Builds a live picture of the network path from this device out to the internet by merging
 * reactive streams from the connection manager, Wi-Fi state, LAN discovery, the UniFi controller
 * API, device statistics and the public-IP service. Intermediate streams derive the gateway, the
 * hops behind the access point, the access point itself and the local device, and topology joins
 * them into one ordered chain. Most streams end in distinctUntilChanged plus replay(1).refCount(),
 * so subscribers share one upstream subscription and get the latest value on subscribe. Several
 * streams startWith a placeholder so the combineLatest calls downstream can emit before slower
 * sources such as discovery or the controller have produced anything.
 */
package com.alvavia.usurvey.model.network.topology

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.network.connection.NetworkConnection.State
import com.alvavia.usurvey.model.network.connection.NetworkConnection.Type
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology.ConnectionType
import com.alvavia.usurvey.model.network.topology.NetworkTopology.Item
import com.alvavia.usurvey.model.network.topology.NetworkTopology.ItemIdentity
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.wifi.WifiExperience
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

/**
 * Constructor parameters are used only while building the stream properties below; none of them is
 * kept as a field.
 */
class NetworkTopologyOperator(
        networkConnectionManager: NetworkConnectionManager,
        wifiConnection: WifiConnection.Manager,
        discovery: DiscoveryManager,
        publicIpService: PublicIP.Service,
        unifiControllerApi: UnifiControllerApi.Manager,
        androidDeviceInfo: AndroidDeviceInfo,
        deviceStatistics: DeviceStatistics.Manager
) : NetworkTopology.Operator {

    /**
     * Collapses the connection type into the two-valued ConnectionType, or null while
     * disconnected; only the myself stream consumes it.
     */
    private val networkConnectionType: Flowable<NullableValue<ConnectionType>> = networkConnectionManager
            .state
            .map {
                // NullableValue wraps the result because RxJava 2 streams cannot emit null.
                NullableValue(
                        when (it.type) {
                            // UNKNOWN is counted as wireless, matching the WIRELESS default used
                            // for myself.
                            Type.UNKNOWN, Type.WIFI, Type.MOBILE -> NetworkTopology.ConnectionType.WIRELESS
                            Type.ETHERNET, Type.VPN -> NetworkTopology.ConnectionType.WIRED
                            Type.DISCONNECTED -> null
                        }
                )
            }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * The gateway address Android reports, preferring the IPv4 gateway and falling back to IPv6;
     * it is null in every state other than CONNECTED, even if addresses are present. It has no
     * replay, so each subscriber subscribes to the connection state separately.
     */
    private val androidGatewayIP: Flowable<NullableValue<String>> = networkConnectionManager
            .state
            .map {
                NullableValue(
                        it.takeIf { it.state == State.CONNECTED }
                                ?.let { state ->
                                    state.ipv4Address?.gateway?.hostAddress ?: state.ipv6Address?.gateway?.hostAddress
                                }
                )
            }
            .distinctUntilChanged()

    override val gateway: Flowable<NullableValue<Item.Gateway>> = run {
        // Takes the first discovery entry that has resultGateway set; a null result list or no
        // match gives null. BackpressureStrategy.LATEST keeps only the newest result when
        // downstream is slow.
        val gatewayFromDiscovery = discovery
                .discover()
                .toFlowable(BackpressureStrategy.LATEST)
                .map { result ->
                    NullableValue(
                            result.data
                                    ?.find { it.resultGateway != null }
                    )
                }

        // The last entry of the controller topology list is read as the gateway; any state other
        // than Available, or an empty list, gives null.
        val gatewayFromDeviceInfo = unifiControllerApi
                .deviceInfo
                .map {
                    NullableValue(
                            (it as? ApiDataState.Available<ApiUnifiDeviceInfo>)
                                    ?.data
                                    ?.topology
                                    ?.lastOrNull()
                    )
                }

        // While disconnected this emits null; otherwise a Gateway is built even when discovery and
        // controller data are both null, using only the Android address. combineLatest waits until
        // all four sources have emitted once.
        val gatewayState: Flowable<NullableValue<Item.Gateway>> = Flowables.combineLatest(
                networkConnectionManager.state,
                gatewayFromDiscovery,
                androidGatewayIP,
                gatewayFromDeviceInfo
        ) { networkConnection, (discoveryResult), (sdkLevelGatewayAddress), (gatewayInfo) ->
            networkConnection
                    .takeIf { it.state != State.DISCONNECTED }
                    ?.let {
                        // Identity is keyed on the Android-reported address, not the controller
                        // IP, while ip prefers the controller value.
                        Item.Gateway(
                                identity = ItemIdentity(sdkLevelGatewayAddress),
                                connection = if (gatewayInfo?.hasWirelessUplinkConnection == true) {
                                    // Wireless only when the controller explicitly reports true;
                                    // false or null means wired.
                                    ConnectionType.WIRELESS
                                } else {
                                    ConnectionType.WIRED
                                },
                                ip = gatewayInfo?.ip ?: sdkLevelGatewayAddress,
                                name = discoveryResult?.displayName ?: gatewayInfo?.name,
                                wirelessClientCount = gatewayInfo?.let { info ->
                                    info.takeIf { info.getWifiExperienceParsed() != null }?.clientsCount
                                },
                                product = discoveryResult?.product,
                                jaltatorProductId = gatewayInfo?.iconDevice?.toString(),
                                wifiExperience = gatewayInfo?.getWifiExperienceParsed()
                        )
                    }
                    .let { NullableValue(it) }
        }
        // The leading null lets accessPoint and topology emit before discovery and the controller
        // respond.
        gatewayState
                .startWith(NullableValue(null))
                .distinctUntilChanged()
                .replay(1)
                .refCount()
    }

    /**
     * Null when the item carries no wifiExperience value; the client count is only reported when
     * this is non-null.
     */
    private fun ApiUnifiDeviceInfo.TopologyItem.getWifiExperienceParsed(): WifiExperience? =
            wifiExperience?.let { WifiExperience.fromValue(it) }

    /**
     * Hops between the access point and the gateway: the controller list is reversed so the
     * gateway comes first, then the first and last entries are dropped. Example: [AP, S1, S2, GW]
     * becomes [GW, S2, S1, AP], giving [S2, S1]. Lists of one or two entries yield an empty list,
     * and states other than Available yield the same.
     */
    private val topologyBetweenMyselfAndGateway: Flowable<List<Item.Generic>> = unifiControllerApi
            .deviceInfo
            .map {
                (it as? ApiDataState.Available<ApiUnifiDeviceInfo>)
                        ?.data
                        ?.topology
                        ?.let { topology ->
                            topology
                                    .reversed()
                                    .mapIndexedNotNull { index, item ->
                                        if (index == 0
                                                || index == topology.size - 1
                                        ) null
                                        else {
                                            // Same mapping as toLocalTopologyItem; the two must be
                                            // kept consistent.
                                            Item.Generic(
                                                    identity = NetworkTopology.ItemIdentity(item.ip),
                                                    ip = item.ip,
                                                    name = item.name,
                                                    wirelessClientCount = item.takeIf { it.getWifiExperienceParsed() != null }?.clientsCount,
                                                    jaltatorProductId = item.iconDevice?.toString(),
                                                    product = null,
                                                    wifiExperience = item.getWifiExperienceParsed(),
                                                    connection = if (item.hasWirelessUplinkConnection == true) {
                                                        NetworkTopology.ConnectionType.WIRELESS
                                                    } else {
                                                        NetworkTopology.ConnectionType.WIRED
                                                    }
                                            )
                                        }
                                    }
                        }
                        ?: emptyList()
            }
            .startWith(emptyList<Item.Generic>())
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Finds the access point in discovery results by matching the connected BSSID against each
     * discovered hardware address, with both normalised through DeviceId.asDeviceId. switchMap
     * drops the previous discovery stream when the BSSID changes. When not connected, or the BSSID
     * is null, a single null is emitted.
     */
    private val accessPointFromDiscoveryResult: Flowable<NullableValue<Item.Generic>> = wifiConnection
            .connectionState
            .map { NullableValue((it as? WifiConnection.State.Connected)?.bssid?.let { DeviceId.asDeviceId(it) }) }
            .distinctUntilChanged()
            .switchMap { (apBssidSearch) ->
                apBssidSearch?.let { bssid ->
                    discovery
                            .discover()
                            .toFlowable(BackpressureStrategy.LATEST)
                            .map { result ->
                                NullableValue(
                                        result.data?.find { it.hwAddress?.let { DeviceId.asDeviceId(it) } == bssid }
                                                ?.let {
                                                    // Discovery data carries no client count, and an
                                                    // access point found through the BSSID is always
                                                    // marked wireless.
                                                    Item.Generic(
                                                            identity = ItemIdentity(it.ipAddressString),
                                                            name = it.displayName,
                                                            wirelessClientCount = null,
                                                            product = it.product,
                                                            jaltatorProductId = it.resultUnifi?.iconRequest?.deviceId,
                                                            ip = it.ipAddressString,
                                                            connection = NetworkTopology.ConnectionType.WIRELESS,
                                                            wifiExperience = it.wifiExperience
                                                    )
                                                }
                                )
                            }

                } ?: Flowable.just(NullableValue(null)) // nothing to discover
            }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    override val accessPoint: Flowable<NullableValue<Item>> = run {
        // Any Wi-Fi state other than Connected forces a null access point.
        val accessPointConnected: Flowable<Boolean> = wifiConnection.connectionState.map { it is WifiConnection.State.Connected }

        // With only one controller entry, that entry is the gateway, so no separate access point
        // is taken from the list.
        val accessPointItem: Flowable<NullableValue<ApiUnifiDeviceInfo.TopologyItem?>> = unifiControllerApi
                .deviceInfo
                .map {
                    NullableValue(
                            (it as? ApiDataState.Available<ApiUnifiDeviceInfo>)
                                    ?.data
                                    ?.topology
                                    ?.takeIf { it.size > 1 }
                                    ?.firstOrNull()
                    )
                }

        // accessPointConnected and accessPointItem have no startWith, so this waits for both; the
        // startWith after it gives subscribers an immediate null.
        Flowables.combineLatest(
                accessPointConnected,
                accessPointItem,
                accessPointFromDiscoveryResult,
                gateway
        ) { isConnected, (unifiApItem), (discoveryApItem), (gateway) ->
            NullableValue(
                    if (!isConnected) {
                        null
                    } else {
                        // Priority: controller entry, then discovery match, then the gateway
                        // itself, for a device attached directly to the gateway.
                        unifiApItem?.let { it.toLocalTopologyItem() }
                                ?: discoveryApItem
                                ?: gateway
                    }
            )
        }
                .startWith(NullableValue(null))
                .distinctUntilChanged()
                .replay(1)
                .refCount()
    }

    /**
     * The controller supplies no product, so product is always null here.
     */
    private fun ApiUnifiDeviceInfo.TopologyItem.toLocalTopologyItem(): Item.Generic = Item.Generic(
            identity = NetworkTopology.ItemIdentity(this.ip),
            ip = this.ip,
            name = this.name,
            wirelessClientCount = this.takeIf { this.getWifiExperienceParsed() != null }?.clientsCount,
            jaltatorProductId = this.iconDevice?.toString(),
            product = null,
            wifiExperience = this.getWifiExperienceParsed(),
            connection = if (this.hasWirelessUplinkConnection == true) {
                ConnectionType.WIRELESS
            } else {
                ConnectionType.WIRED
            }
    )

    override val myself: Flowable<Item.Myself> = run {
        val system: Flowable<DeviceStatistics.System> = deviceStatistics.system
        val wireless: Flowable<DeviceStatistics.Wifi> = deviceStatistics.wireless
        // current may be null, so it is wrapped to pass through combineLatest.
        val experienceValues: Flowable<NullableValue<WifiExperience?>> = deviceStatistics.wifiExperience
                .map { NullableValue(it.current) }

        // Identity and ip use only the IPv4 address, unlike the gateway, which falls back to IPv6;
        // a missing connection type defaults to wireless.
        Flowables.combineLatest(
                networkConnectionManager.state,
                system,
                wireless,
                experienceValues,
                networkConnectionType
        ) { network, system, wireless, (experience), (connectionType) ->
            Item.Myself(
                    identity = ItemIdentity(network.ipv4Address?.ip?.hostAddress),
                    connection = connectionType ?: ConnectionType.WIRELESS,
                    ip = network.ipv4Address?.ip?.hostAddress,
                    name = system.name,
                    jaltatorProductId = system.ubntProductId,
                    wirelessClientCount = null,
                    product = null,
                    ieeeMode = wireless.ieeeMode,
                    wifiExperience = experience
            )
        }
                .startWith(Item.Myself(
                        identity = ItemIdentity(null),
                        connection = ConnectionType.WIRELESS,
                        ip = null,
                        name = androidDeviceInfo.name,
                        jaltatorProductId = null,
                        wirelessClientCount = null,
                        product = null,
                        ieeeMode = null,
                        wifiExperience = null
                ))
                .distinctUntilChanged()
                .replay(1)
                .refCount()
    }

    /**
     * Emits only after all six sources have produced a value; gateway, accessPoint and myself
     * start immediately, so in practice the public-IP status and internet streams gate the first
     * topology. Only an Available public-IP status yields an address; any other status gives null.
     */
    override val topology: Flowable<NetworkTopology> = Flowables.combineLatest(
            publicIpService.status,
            gateway,
            topologyBetweenMyselfAndGateway,
            accessPoint,
            myself,
            networkConnectionManager.internet
    ) { publicIpStatus, (gateway), elements, (accessPoint), myself, internet ->
        NetworkTopology(
                publicIP = (publicIpStatus as? ApiDataState.Available<PublicIP.Status>)?.data?.publicIP,
                connectionState = internet,
                chain = ArrayList<Item>().apply {
                    // The chain runs outward-in: gateway, intermediate hops, access point, then
                    // this device.
                    gateway?.let { add(it) }
                    addAll(elements)
                    // Skips the access point when its identity matches the gateway's, as when
                    // accessPoint fell back to the gateway object, so the gateway is not listed
                    // twice.
                    if (accessPoint != null && accessPoint.identity != gateway?.identity) add(accessPoint)
                    // This device is always the last element, so the chain is never empty.
                    add(myself)
                }
        )
    }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

}
