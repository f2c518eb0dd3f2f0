/*
 * Finer connection kinds: mobile by generation, Wi-Fi, or unknown.
 */
package com.alvavia.usurvey.model.network.connection

enum class NetworkConnectionSubType {
  MOBILE_2G,
  MOBILE_3G,
  MOBILE_4G,

  WIFI,
  UNKNOWN
}
