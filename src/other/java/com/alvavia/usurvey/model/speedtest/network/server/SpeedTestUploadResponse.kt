/*
 * Upload reply carrying a single size value from the server.
 */
package com.alvavia.usurvey.model.speedtest.network.server

data class SpeedTestUploadResponse(
  val size: Long
)
