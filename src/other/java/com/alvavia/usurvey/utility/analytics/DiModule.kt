/*
 * Kodein module binding Analytics and CrashReporting to lazily created singletons, each taking its
 * constructor argument from instance(), which the container resolves.
 */
package com.alvavia.usurvey.utility.analytics

import com.alvavia.usurvey.utility.analytics.crash.CrashReporting
import com.alvavia.usurvey.utility.analytics.crash.CrashlyticsReporting
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val utilityAnalyticsModule = Kodein.Module("utility.analytics") {
    bind<Analytics>() with singleton { AnalyticsFirebaseImpl(instance()) }
    bind<CrashReporting>() with singleton { CrashlyticsReporting(instance()) }
}
