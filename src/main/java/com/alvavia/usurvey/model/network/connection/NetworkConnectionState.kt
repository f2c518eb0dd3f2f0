/*
 * Stages of a connection, from disconnected through obtaining an IP to connected.
 */
package com.alvavia.usurvey.model.network.connection

enum class NetworkConnectionState {
  DISCONNECTED,
  CONNECTING,
  OBTAINING_IP,
  CONNECTED
}
