package com.alvavia.usurvey.utility

import java.util.Calendar

/**
 * Seasonal looks that the app switches on by date.
 */
object SpecialEventsUtils {

    /**
     * Christmastide: from Christmas Eve to Epiphany (24 December - 6 January).
     */
    fun isChristmasThemeEnabled(): Boolean {
        val now = Calendar.getInstance()
        val day = now.get(Calendar.DAY_OF_MONTH)
        return when (now.get(Calendar.MONTH)) {
            Calendar.DECEMBER -> day >= 24
            Calendar.JANUARY -> day <= 6
            else -> false
        }
    }

    /**
     * Halloween: the last week of October (25 - 31 October).
     */
    fun isHaloweenThemeEnabled(): Boolean {
        val now = Calendar.getInstance()
        return now.get(Calendar.MONTH) == Calendar.OCTOBER && now.get(Calendar.DAY_OF_MONTH) >= 25
    }
}
