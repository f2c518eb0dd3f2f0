/*
 * Implements Analytics with Firebase Analytics, and session setup also tags Crashlytics reports.
 * Screen names are set at once. Every other operation is wrapped in Completable.create, so its
 * work runs only when the Completable is subscribed, and again on each subscription.
 */
package com.alvavia.usurvey.utility.analytics

import android.app.Activity
import android.content.Context
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvavia.usurvey.model.session.Session
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class AnalyticsFirebaseImpl(applicationContext: Context) : Analytics {

    private val analytics = FirebaseAnalytics.getInstance(applicationContext)

    override fun setScreen(activity: Activity, screen: AppScreen) {
        // NOT_TRACKED marks screens that send no screen name.
        if (screen != AppScreen.NOT_TRACKED) {
            analytics.setCurrentScreen(activity, screen.screenName, null)
        }
    }

    override fun setupWithSession(session: Session): Completable {
        // The same session id becomes the Firebase user id, the Firebase user property id, and the
        // Crashlytics identifier and key id, so analytics and crash reports can be matched.
        return Completable.create { e: CompletableEmitter ->
            analytics.setUserId(session.id)
            analytics.setUserProperty(KEY_USER_ID, session.id)
            Crashlytics.setUserIdentifier(session.id)
            Crashlytics.setString(KEY_USER_ID, session.id)
            e.onComplete()
        }
    }

    override fun reportEvent(event: AnalyticsEvent): Completable {
        return Completable.create { e: CompletableEmitter ->
            analytics.logEvent(event.key, event.bundle)
            e.onComplete()
        }
    }

    override fun setUserProperty(property: UserProperty, value: String): Completable {
        return Completable.create { e: CompletableEmitter ->
            analytics.setUserProperty(property.key, value)
            e.onComplete()
        }
    }

    companion object {
        private const val KEY_USER_ID = "id"
    }
}
