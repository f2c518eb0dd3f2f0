/*
 * A closed hierarchy of device categories, grouped by vendor and then by model or role, with each
 * leaf a singleton object. Because each group is a nested sealed class, a `when` can match a whole
 * group with a single check such as `is DeviceType.Apple`, or match one leaf exactly. Leaves with
 * the same short name, such as TV under Apple, Samsung and Miscelanious, are distinct objects, so
 * they must be referred to by their qualified names.
 */
package com.alvavia.usurvey.model.discovery.result.type

sealed class DeviceType {

    object Unknown : DeviceType()

    /**
     * Jaltator devices
     */
    sealed class Ubnt : DeviceType() {
        /**
         * Generic Ubnt Switch
         */
        object Switch : Ubnt()

        /**
         * Generic Ubnt Router
         */
        object Router : Ubnt()

        /**
         * Generic Ubnt AP
         */
        object AP : Ubnt()

        /**
         * Ubnt Unifi devices
         */
        sealed class Unifi : Ubnt() {
            /**
             * Unifi.AP is a separate object from Ubnt.AP. A check of `is Ubnt` matches both of
             * them, while a comparison with Ubnt.AP matches only the generic one.
             */
            object AP : Unifi()
            object Gateway : Unifi()
            object Switch : Unifi()
            object CloudKey : Unifi()
            object Generic : Unifi()
        }
    }

    /**
     * Apple devices
     */
    sealed class Apple : DeviceType() {
        object IMac : Apple()
        object MacBookPro : Apple()
        object MacBook : Apple()
        object MacMini : Apple()
        object IPhone : Apple()
        object TV : Apple()
        object IPad : Apple()
        object MobileDev : Apple()
    }

    sealed class Google : DeviceType() {
        object Chromecast : Google()
        sealed class Android : Google() {
            object Phone : Android()
            object Tablet : Android()
        }
    }

    sealed class Samsung : DeviceType() {
        object TV : Samsung()
    }

    sealed class Sonos : DeviceType() {
        object Speaker : Sonos()
    }

    /**
     * Holds categories that have no vendor group. Printer is itself sealed, so `is Printer` covers
     * both Generic and WithScanner.
     */
    sealed class Miscelanious : DeviceType() {
        object NetworkGateway : Miscelanious()
        sealed class Printer : Miscelanious() {
            object Generic : Printer()
            object WithScanner : Printer()
        }

        object Scanner : Miscelanious()
        object TV : Miscelanious()
        object Speaker : Miscelanious()
    }
}
