/*
 * Holds app-wide constants: the system locale as default and shared-preference file ids.
 */
package com.alvavia.usurvey.ui

import com.alvavia.usurvey.ui.arch.locale.AppLocale

object Globals {

    val LOCALE_DEFAULT = AppLocale.SYSTEM

    object SharedPreferences {
        enum class File(val id: String) {
            LOCALE("locale")
        }
    }
}
