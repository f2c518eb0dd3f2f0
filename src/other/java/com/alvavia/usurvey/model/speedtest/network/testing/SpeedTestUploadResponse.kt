/*
 * Holds the server's reply to an upload, which is the size it received.
 */
package com.alvavia.usurvey.model.speedtest.network.testing

data class SpeedTestUploadResponse(
        val size: Long
)
