/*
 * Broad connection category; anything not mobile or Wi-Fi is OTHER.
 */
package com.alvavia.usurvey.model.network.connection

enum class NetworkConnectionType {
  MOBILE,
  WIFI,
  OTHER
}
