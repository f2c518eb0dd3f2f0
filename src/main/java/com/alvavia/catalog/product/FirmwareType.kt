/*
 * Names the firmware variants, each carrying the string key used to parse it.
 */
package com.alvavia.catalog.product

import kotlin.jvm.JvmStatic

enum class FirmwareType(val key: String) {

    /**
     * Original (default) firmware.
     */
    ORIGINAL("original"),

    /**
     * u-core firmware.
     */
    U_CORE("u_core");

    companion object {

        /**
         * Null or unknown keys fall back to ORIGINAL.
         */
        @JvmStatic
        fun parse(fwType: String?): FirmwareType =
            values().firstOrNull { it.key == fwType } ?: ORIGINAL

    }

}
