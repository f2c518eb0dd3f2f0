package app.display

import java.util.Locale

enum class Units {
    METRIC, IMPERIAL;

    companion object {
        // Only the US, Liberia and Myanmar use imperial units.
        fun fromLocale(locale: Locale): Units {
            // Matches only the region code, so a locale without a country, such as plain "en",
            // falls back to METRIC.
            return when (locale.country) {
                "US", "LR", "MM" -> IMPERIAL
                else -> METRIC
            }
        }
    }
}
