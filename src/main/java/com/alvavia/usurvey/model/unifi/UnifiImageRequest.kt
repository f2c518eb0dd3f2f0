/*
 * Describes a device image request and derives its image URL from the engine number, the device id
 * and Size's square pixel dimension.
 */
package com.alvavia.usurvey.model.unifi

data class UnifiImageRequest(
    val deviceId: String,
    val engine: Int = 0,
    val size: Size = Size.LARGE
) {

    enum class Size(val size: Int) {
        SMALL(51),
        MEDIUM(101),
        LARGE(257)
    }

    val url: String
        get() {
            val sizeVal = size.size
            return "https://static.devices.example/fingerprint/$engine/${deviceId}_${sizeVal}x${sizeVal}.png"
        }
}
