/*
 * Enumerates the selectable app languages; SYSTEM has no Locale and follows the device.
 */
package com.alvavia.usurvey.ui.arch.locale

import java.util.Locale

enum class AppLocale(val id: String, val systemLocale: Locale?) {
    SYSTEM("system", null),
    ENGLISH("en", Locale.ENGLISH),
}
