/*
 * Holds the process-wide Context and Config that the library reads. setup must run before either
 * internal getter is read, or checkInitialized throws SetupNotCalledException. Calling setup again
 * replaces both stored values.
 */
package com.alvavia.lib.discovery

import android.annotation.SuppressLint
import android.content.Context
import com.alvavia.lib.discovery.core.Config
import com.alvavia.lib.discovery.core.defaultConfig

@SuppressLint("StaticFieldLeak")
object DeviceDiscovery {

    private var context: Context? = null
    private var config: Config? = null

    internal val applicationContext: Context
        @Suppress("UNCHECKED_CAST")
        get() {
            // Both fields must be set, and setup always assigns them together.
            checkInitialized()

            return checkNotNull(context)
        }

    internal val configuration: Config
        @Suppress("UNCHECKED_CAST")
        get() {
            checkInitialized()

            return checkNotNull(config)
        }

    /**
     * When no config is given, the default one logs nothing (LogLevel.NONE).
     */
    fun setup(context: Context, config: Config = defaultConfig()) {
        this.context = context
        this.config = config
    }

    private fun checkInitialized() {
        val initialized =
            this.context != null &&
            this.config != null
        if (!initialized) throw SetupNotCalledException()
    }
}
