package com.alvavia.lib.discovery.model

import com.alvavia.lib.discovery.R

enum class WirelessMode(val code: Int, val nameResId: Int) {
    /**
     * UNDEFINED has no string resource, so callers must check for -1 before using nameResId.
     */
    UNDEFINED(-1, -1),
    AUTO(0, R.string.wmode_auto),
    ADHOC(1, R.string.wmode_adhoc),
    MANAGED(2, R.string.wmode_managed),
    MASTER(3, R.string.wmode_master),
    REPEATER(4, R.string.wmode_repeater),
    SECONDARY(5, R.string.wmode_secondary),
    MONITOR(6, R.string.wmode_monitor),
    ;

    companion object {
        /**
         * Returns null for any unlisted code, while -1 gives UNDEFINED.
         */
        fun forCode(code: Int): WirelessMode? = values().find { it.code == code }
    }
}
