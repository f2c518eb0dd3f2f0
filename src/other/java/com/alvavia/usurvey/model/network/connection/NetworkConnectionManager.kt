/*
 * Builds a NetworkConnection snapshot from Android's NetworkInfo. The detailed state and legacy
 * network type become the app's enums. The type then picks a live interface by name prefix, and
 * that interface's IPv4 and IPv6 addresses are read unless the state is disconnected. Lookup
 * failures are logged with Timber and leave the interface fields null instead of throwing.
 */
package com.alvavia.usurvey.model.network.connection

import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.util.Collections
import timber.log.Timber

private const val WLAN_INTERFACE_PREFIX = "wlan"
private const val CELLULAR_INTERFACE_PREFIX = "rmnet"

internal fun toNetworkConnection(networkInfo: NetworkInfo?): NetworkConnection {

  // A null NetworkInfo, or a detailed state not mapped to a connecting stage, gives DISCONNECTED.
  val connectionState = networkInfo?.detailedState?.let { toConnectionState(it) } ?: NetworkConnectionState.DISCONNECTED
  // Stays null for a null NetworkInfo, which makes the interface lookup fall back to any active
  // interface.
  val networkConnectionType = networkInfo?.let { networkConnectionType(it) }

  var networkInterfaceName: String? = null
  var ipv4Addresses: List<Inet4Address>? = null
  var ipv4NetworkPrefix: Short? = null
  var ipv6Addresses: List<Inet6Address>? = null

  try {
    val networkInterface = getCurrentNetworkInterface(networkConnectionType)

    networkInterfaceName = networkInterface?.name

    // The interface name is still reported while disconnected; only the address lists and prefix
    // stay null.
    if (connectionState != NetworkConnectionState.DISCONNECTED) {
      ipv4Addresses = networkInterface?.interfaceAddresses?.filter { it.address is Inet4Address }?.map { it.address as Inet4Address }
      ipv4NetworkPrefix = networkInterface?.interfaceAddresses?.filter { it.address is Inet4Address }?.firstOrNull()?.networkPrefixLength

      ipv6Addresses = networkInterface?.interfaceAddresses?.filter { it.address is Inet6Address }?.map { it.address as Inet6Address }
    }
  } catch (ex: Exception) {
    // Fields assigned before the failure keep their values; the rest stay null.
    Timber.e(ex)
  }

  return NetworkConnection(
    connectionState = connectionState,
    isConnected = networkInfo?.isConnected ?: false,
    type = networkConnectionType,
    networkInterfaceName = networkInterfaceName,
    ip4Addresses = ipv4Addresses,
    ip4NetworkPrefix = ipv4NetworkPrefix,
    ip6Addresses = ipv6Addresses
  )
}

private fun getCurrentNetworkInterface(networkConnectionType: NetworkConnectionType?): NetworkInterface? {

  // Only WIFI and MOBILE have a name part; with none, the matching filter below is always empty.
  val interfaceNamePart: String? = when (networkConnectionType) {
    NetworkConnectionType.WIFI -> WLAN_INTERFACE_PREFIX
    NetworkConnectionType.MOBILE -> CELLULAR_INTERFACE_PREFIX
    else -> null
  }

  try {
    // prefer an active interface whose name matches the connection type, otherwise take any active one
    val networkInterfacesWithIpv4Address = Collections.list(NetworkInterface.getNetworkInterfaces())
        .filter { it.isUp && !it.isLoopback && interfaceNamePart != null && it.name.contains(interfaceNamePart, true) }
    if (networkInterfacesWithIpv4Address.isNotEmpty())
      return networkInterfacesWithIpv4Address.firstOrNull()
    else
      return Collections.list(NetworkInterface.getNetworkInterfaces()).filter { it.isUp && !it.isLoopback }.firstOrNull()

  } catch (e: Exception) {
    Timber.e(e)
  }

  return null
}

/**
 * AUTHENTICATING and SCANNING count as CONNECTING; every other unlisted detailed state falls to
 * DISCONNECTED.
 */
private fun toConnectionState(state: NetworkInfo.DetailedState): NetworkConnectionState {
  return when (state) {
    NetworkInfo.DetailedState.CONNECTING,
    NetworkInfo.DetailedState.AUTHENTICATING,
    NetworkInfo.DetailedState.SCANNING -> NetworkConnectionState.CONNECTING

    NetworkInfo.DetailedState.OBTAINING_IPADDR -> NetworkConnectionState.OBTAINING_IP

    NetworkInfo.DetailedState.CONNECTED -> NetworkConnectionState.CONNECTED

    else -> NetworkConnectionState.DISCONNECTED
  }
}

/**
 * Compares against the legacy ConnectivityManager type constants, so an ethernet network becomes
 * OTHER.
 */
private fun networkConnectionType(networkInfo: NetworkInfo): NetworkConnectionType {
  return when (networkInfo.type) {
    TYPE_MOBILE -> NetworkConnectionType.MOBILE
    TYPE_WIFI -> NetworkConnectionType.WIFI
    else -> NetworkConnectionType.OTHER
  }
}
