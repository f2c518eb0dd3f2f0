/*
 * Locales the app can offer; SYSTEM has no fixed Locale of its own.
 */
package com.alvavia.usurvey.model.ui.locale

import java.util.Locale

enum class AppLocale(val id: String, val systemLocale: Locale?) {
    SYSTEM("system", null),
    ENGLISH("en", Locale.ENGLISH),
}
