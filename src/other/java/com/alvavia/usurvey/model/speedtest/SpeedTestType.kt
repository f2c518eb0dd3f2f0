/*
 * Distinguishes the two speed test directions, download and upload.
 */
package com.alvavia.usurvey.model.speedtest

enum class SpeedTestType {

    DOWNLOAD,
    UPLOAD
}
