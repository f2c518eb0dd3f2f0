/*
 * Describes one speedtest server from the directory's server list, identified by its url.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

class ApiSpeedtestServer(
  val city: String,
  val country: String,
  val countryCode: String,
  val latitude: Double,
  val longitude: Double,
  val provider: String,
  val providerUrl: String?,
  val speedMbps: Int,
  val url: String
) {

  val id: String
    get() = url

  /**
   * Equality and hash use only the url, so two entries with the same url but different other
   * fields count as one.
   */
  override fun equals(other: Any?) = other is ApiSpeedtestServer && other.url == url

  override fun hashCode() = url.hashCode()

  override fun toString() =
    "SPEEDTEST SERVER $url by $provider in $city($country) - lat: $latitude, lon: $longitude, speedMbps: $speedMbps"
}
