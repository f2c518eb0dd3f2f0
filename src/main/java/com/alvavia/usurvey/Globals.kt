package com.alvavia.usurvey

/**
 * Shorthand for the application singleton returned by WifimanApplication.getInstance().
 */
fun app() = WifimanApplication.getInstance()

object Globals {

    object WifiScan {
        /** How many readings a signal's RSSI history keeps before a new one is appended. */
        const val STATISTICS_CACHE_SIZE = 60
    }

    object BLE {
        /** A device unseen for longer than this shows no signal (IBleSurveyManager's 20 s window). */
        const val resultAvailableTimeoutMillis = 20_000L
    }

    object SharedPreferences {
        /** The app's preference files, each under its own file name. */
        enum class File(val id: String) {
            LOCALE("locale"),
            THEME("theme"),
            UI_PREF("ui_pref"),
            WIFI_SCANNER("wifi_scanner"),
        }
    }
}
