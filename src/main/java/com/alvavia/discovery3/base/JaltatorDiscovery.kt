/*
 * Holds library-wide state: the configuration and a SystemServices built from the application
 * context. initialize must run before systemServices is read, since it is lateinit; passing a null
 * config keeps the default one.
 */
package com.alvavia.discovery3.base

import android.annotation.SuppressLint
import android.content.Context

import com.alvavia.discovery3.base.log.CustomLogger
import com.alvavia.discovery3.base.model.DiscoveryConfig

object JaltatorDiscovery {

    val isInitialized: Boolean get() = _isInitialized

    @SuppressLint("StaticFieldLeak")
    lateinit var systemServices: SystemServices
        private set
    internal var config: DiscoveryConfig = DiscoveryConfig()
        private set

    private var _isInitialized = false

    fun initialize(context: Context, config: DiscoveryConfig? = null) {
        if (config != null) {
            JaltatorDiscovery.config = config
        }

        // Using the application context avoids holding an Activity in this singleton; each call
        // replaces the previous instance.
        systemServices = SystemServices(context.applicationContext)

        _isInitialized = true
    }

    fun logger(): CustomLogger = config.logger
}
