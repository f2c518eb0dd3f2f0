/*
 * Starts Crashlytics through Fabric with reporting enabled and debug mode off, then routes all
 * Timber logging into it. The context is used only by the Fabric builder.
 */
package com.alvavia.usurvey.utility.analytics.crash

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric
import timber.log.Timber

class CrashlyticsReporting(val applicationContext: Context) : CrashReporting {

    override fun setup() {

        val crashlytics = Crashlytics.Builder()
                .core(CrashlyticsCore.Builder().disabled(false)
                        .build())
                .build()

        Fabric.with(Fabric.Builder(applicationContext)
                .kits(crashlytics)
                .appIdentifier("com.alvavia.usurvey")
                .debuggable(false)
                .build())

        // Planted after Fabric.with so that the tree's Crashlytics calls reach an initialized kit.
        Timber.plant(CrashlyticsTree())
    }
}
