/*
 * Binds TCP or UDP sockets to one specific Android Network, so their traffic goes over it rather
 * than over the default route. Both overloads look up the network's current NetworkInfo and bind
 * only when it reports connected. Otherwise, or below the API level they need, they log a warning
 * and return, leaving the socket unbound and giving callers no error.
 */
package com.alvavia.discovery3.server.lan.net.wifi

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.alvavia.discovery3.base.util.libLogVerbose
import com.alvavia.discovery3.base.util.libLogWarning
import java.net.DatagramSocket
import java.net.Socket

data class TargetNetwork(
        private val network: Network,
        private val connectivityManager: ConnectivityManager
) {

    fun bindSocket(socket: Socket) {
        libLogVerbose("bindSocket(SOCKET)")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Inside the let, network shadows the property and holds the NetworkInfo, which may be
            // null; the Network itself is reached as this.network.
            connectivityManager.getNetworkInfo(network).let { network ->
                if (network != null && network.isConnected) {
                    this.network.bindSocket(socket)
                    @Suppress("DEPRECATION")
                    libLogVerbose("Bound socket to target network (${network.typeName})")
                } else {
                    @Suppress("DEPRECATION")
                    val networkName = "${network?.typeName}; ${network?.extraInfo}"
                    libLogWarning("Unable to bind socket, network ($networkName) is not connected (${network?.state?.name})")
                }
            }
        } else {
            libLogWarning("Unable to bind socket, unsupported API level")
        }
    }

    fun bindSocket(datagramSocket: DatagramSocket) {
        libLogVerbose("bindSocket(DATAGRAM_SOCKET)")
        // This overload needs API 22 rather than 21, because Network.bindSocket(DatagramSocket) is
        // only available from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            connectivityManager.getNetworkInfo(network).let { network ->
                if (network != null && network.isConnected) {
                    this.network.bindSocket(datagramSocket)
                    libLogVerbose("Bound socket to target network")
                } else {
                    @Suppress("DEPRECATION")
                    val networkName = "${network?.typeName}; ${network?.extraInfo}"
                    libLogWarning("Unable to bind socket, network ($networkName) is not connected (${network?.state?.name})")
                }
            }
        } else {
            libLogWarning("Unable to bind socket, unsupported API level")
        }
    }

}
