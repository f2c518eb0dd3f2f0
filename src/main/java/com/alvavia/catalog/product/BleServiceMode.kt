package com.alvavia.catalog.product

import kotlin.jvm.JvmStatic

enum class BleServiceMode {

    /** Available only via BLE and only in factory state mode **/
    FACTORY_UDAPI,

    /** Default service available to connect */
    DEFAULT_UDAPI,

    /** Available only via BLE and only in factory state mode **/
    FACTORY_LEGACY,

    /** Default service available to connect */
    DEFAULT_LEGACY;

    companion object {

        @JvmStatic
        fun parse(mode: String): BleServiceMode {
            return when (mode) {
                "factory" -> FACTORY_UDAPI
                "factory_legacy" -> FACTORY_LEGACY
                "default" -> DEFAULT_UDAPI
                "default_legacy" -> DEFAULT_LEGACY
                else -> throw IllegalArgumentException("Unknown BLE service mode = `$mode`")
            }
        }

    }

}
