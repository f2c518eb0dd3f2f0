/*
 * Forwards the app's Analytics calls to Firebase Analytics and Crashlytics. The Completable
 * methods wrap their work in Completable.create, so nothing is logged until a caller subscribes,
 * while reportEventSynchronous and setScreen log at once. setupWithSession gives both services the
 * same session ID.
 */
package com.alvavia.usurvey.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable

class AnalyticsFirebaseImpl(
        private val analytics: FirebaseAnalytics,
        private val crashlytics: FirebaseCrashlytics
) : Analytics {

    override fun reportEventSynchronous(event: AnalyticsEvent) {
        analytics.logEvent(event.key, event.bundle)
    }

    override fun setScreen(screen: AnalyticsAppScreen, screenClass: String) {
        // Untracked screens return early, before any bundle or event is made.
        if (screen == AnalyticsAppScreen.NOT_TRACKED) return
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun setupWithSession(userSessionID: String): Completable {
        // The body runs once per subscription, and an exception thrown inside it reaches the
        // subscriber as an error instead of onComplete.
        return Completable.create {
            analytics.setUserId(userSessionID)
            // Besides the built-in user ID, the session ID is also kept under the custom key id in
            // each service.
            analytics.setUserProperty(KEY_USER_ID, userSessionID)
            crashlytics.setUserId(userSessionID)
            crashlytics.setCustomKey(KEY_USER_ID, userSessionID)
            it.onComplete()
        }
    }

    override fun reportEvent(event: AnalyticsEvent): Completable {
        return Completable.create {
            analytics.logEvent(event.key, event.bundle)
            it.onComplete()
        }
    }

    override fun setUserProperty(property: UserProperty, value: String): Completable {
        return Completable.create {
            analytics.setUserProperty(property.key, value)
            it.onComplete()
        }
    }

    companion object {
        private const val KEY_USER_ID = "id"
    }
}
