/*
 * Wires Firebase Crashlytics and Analytics into the app's crash reporting, a Crashlytics logging
 * tree and the Analytics interface, then imports the logging module. Every binding is a
 * weak-reference singleton, so an instance can be rebuilt once nothing else holds it.
 */
package com.alvavia.usurvey.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvavia.usurvey.analytics.crash.CrashReporting
import com.alvavia.usurvey.analytics.crash.CrashlyticsReporting
import com.alvavia.usurvey.analytics.crash.CrashlyticsTree
import com.alvavia.usurvey.analytics.logging.analyticsLoggingModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val appAnalyticsModule = DI.Module("appAnalytics") {
    bind<FirebaseCrashlytics>() with singleton(ref = weakReference) { FirebaseCrashlytics.getInstance() }
    // getInstance needs an Android Context, so the container must also bind one for this
    // instance() to resolve.
    bind<FirebaseAnalytics>() with singleton(ref = weakReference) { FirebaseAnalytics.getInstance(instance()) }
    bind<CrashReporting>() with singleton(ref = weakReference) {
        CrashlyticsReporting(instance(), instance())
    }
    bind<CrashlyticsTree>() with singleton(ref = weakReference) { CrashlyticsTree(instance()) }
    bind<Analytics>() with singleton(ref = weakReference) { AnalyticsFirebaseImpl(instance(), instance()) }

    import(analyticsLoggingModule)
}
