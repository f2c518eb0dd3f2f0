/*
 * Splits Unifi products into networking, video and LED families, each a sealed subtree with its
 * own Unknown object. The Networking and Video parse functions match subcategory strings exactly
 * and return Unknown for null or unmatched values; Led has no parse function and only an Unknown
 * object.
 */
package com.alvavia.catalog.product

sealed class Unifi : ProductType() {
    sealed class Networking : Unifi() {
        object GateWay : Networking()
        object Server : Networking()
        object Switch : Networking()
        object Ap : Networking()
        object UDM : Networking()
        object CloudKey : Networking()
        object Phone : Networking()
        object Unknown : Networking()

        companion object {
            fun parse(subcategory: String?): Networking = when (subcategory) {
                "gateway" -> GateWay
                "server" -> Server
                "switch" -> Switch
                "ap" -> Ap
                "udm" -> UDM
                "cloudkey" -> CloudKey
                "phone" -> Phone
                else -> Unknown
            }
        }
    }

    sealed class Video : Unifi() {
        object Camera : Video()
        object Doorbell : Video()
        object Recorder : Video()
        object Unknown : Video()

        companion object {
            fun parse(subcategory: String?): Video = when (subcategory) {
                "ucv" -> Camera
                "doorbell" -> Doorbell
                "nvr" -> Recorder
                else -> Unknown
            }
        }
    }

    /**
     * Reached only through ProductType.parse, which returns Led.Unknown for the unifi_led
     * category.
     */
    sealed class Led: Unifi() {
        object Unknown : Led()
    }
}
