/*
 * Declares analytics operations: setting the screen is a plain call, while session setup, events
 * and user properties return Completables that callers subscribe to.
 */
package com.alvavia.usurvey.utility.analytics

import android.app.Activity
import com.alvavia.usurvey.model.session.Session
import io.reactivex.Completable

interface Analytics {
    fun setScreen(activity: Activity, screen: AppScreen)
    fun setupWithSession(session: Session): Completable
    fun reportEvent(event: AnalyticsEvent): Completable
    fun setUserProperty(property: UserProperty, value: String): Completable
}
