/*
 * Represents network state as connected, disconnected or unknown; only the connected case carries
 * a Network, for binding sockets.
 */
package com.alvavia.discovery.base

import android.net.Network

import java.io.IOException
import java.net.DatagramSocket

sealed class AndroidNetwork {

    data class Connected(private val network: Network) : AndroidNetwork() {

        @Throws(IOException::class)
        fun bind(socket: DatagramSocket) {
            network.bindSocket(socket)
        }
    }

    object Disconnected : AndroidNetwork()

    object Unknown : AndroidNetwork()
}
