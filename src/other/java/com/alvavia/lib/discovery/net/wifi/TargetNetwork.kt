/*
 * Binds sockets to one specific Android network so that their traffic goes through it rather than
 * the default route. Each overload checks the API level, then asks the connectivity manager
 * whether the network is connected, and only then calls the platform bind. Every other case is
 * logged and the call returns normally with the socket unbound, so callers cannot tell from the
 * return whether binding happened.
 */
package com.alvavia.lib.discovery.net.wifi

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.util.Log
import com.alvavia.lib.discovery.core.LogLevel
import com.alvavia.lib.discovery.util.logLevel
import com.alvavia.lib.discovery.util.tag
import java.net.DatagramSocket
import java.net.Socket

data class TargetNetwork(private val network: Network, private val connectivityManager: ConnectivityManager) {

    fun bindSocket(socket: Socket) {
        if (logLevel.isAtLeast(LogLevel.VERBOSE))
            Log.v(this.tag(), "bindSocket(SOCKET)");

        // Stream sockets are allowed from LOLLIPOP, while the datagram overload below requires
        // LOLLIPOP_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            // Null info means the manager no longer knows this network; both that and a
            // disconnected state fall through to the warning. Exceptions from the bind itself are
            // not caught and reach the caller.
            if (networkInfo != null && networkInfo.isConnected) {
                network.bindSocket(socket)
                if (logLevel.isAtLeast(LogLevel.VERBOSE))
                    Log.v(this.tag(), "Bound socket to target network (${networkInfo.typeName})")
            } else {
                if (logLevel.isAtLeast(LogLevel.WARNING))
                    Log.w(this.tag(), "Unable to bind socket, network (${networkInfo?.typeName}; ${networkInfo?.extraInfo}) is not connected (${networkInfo?.state?.name})")
            }
        } else {
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(this.tag(), "Unable to bind socket, unsupported API level")
        }
    }

    fun bindSocket(datagramSocket: DatagramSocket) {
        if (logLevel.isAtLeast(LogLevel.VERBOSE))
            Log.v(this.tag(), "bindSocket(DATAGRAM_SOCKET)");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo != null && networkInfo.isConnected) {
                network.bindSocket(datagramSocket)

                if (logLevel.isAtLeast(LogLevel.VERBOSE))
                    Log.v(this.tag(), "Bound socket to target network")
            } else {
                if (logLevel.isAtLeast(LogLevel.WARNING))
                    Log.w(this.tag(), "Unable to bind socket, network (${networkInfo?.typeName}; ${networkInfo?.extraInfo}) is not connected (${networkInfo?.state?.name})")
            }
        } else {
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(this.tag(), "Unable to bind socket, unsupported API level")
        }
    }
}
