/*
 * Holds the app-wide DI container, read lazily from the application on first use. An override set
 * by override() replaces it for activeKodein and activeDirectKodein until removeOverride(), while
 * godKodein always returns the default.
 */
package com.alvavia.usurvey.di

import com.alvavia.usurvey.WifimanApplication
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.direct

object GodKodeinHolder {

    private var overridingKodein: DI? = null
    private val defaultKodein by lazy {
        WifimanApplication.getInstance().godKodein
    }

    fun godKodein(): DI = defaultKodein
    fun activeKodein(): DI = overridingKodein ?: defaultKodein
    fun activeDirectKodein(): DirectDI = activeKodein().direct

    fun override(kodein: DI) {
        overridingKodein = kodein
    }

    fun removeOverride() {
        overridingKodein = null
    }
}
