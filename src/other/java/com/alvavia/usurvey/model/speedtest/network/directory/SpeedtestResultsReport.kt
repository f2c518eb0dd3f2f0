/*
 * Forms the body posted to the results endpoint: latency, download and upload measured against one
 * server, plus device and app details.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

data class SpeedtestResultsReport(
  val source: String,
  val server: String,
  val latency: Long,
  val download: Long,
  val upload: Long,
  val env: Environment
) {

  data class Environment(
    val os: String,
    val androidVersion: String,
    val cores: Int,
    val deviceManufacturer: String,
    val deviceModel: String,
    val appName: String,
    val usurveyVersion: String
  )
}
