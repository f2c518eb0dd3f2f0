/*
 * Binds Timber.Tree to the CrashlyticsTree resolved from the same container, as a singleton, so
 * every Tree lookup shares one instance.
 */
package com.alvavia.usurvey.analytics.logging

import com.alvavia.usurvey.analytics.crash.CrashlyticsTree
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import timber.log.Timber

val analyticsLoggingModule = DI.Module(name = "analyticsLogging") {
    bind<Timber.Tree>() with singleton { instance<CrashlyticsTree>() }
}
