package com.alvavia.usurvey.analytics

import io.reactivex.Completable

interface Analytics {
    /**
     * In the Firebase implementation nothing is logged until the returned Completable is
     * subscribed.
     */
    fun reportEvent(event: AnalyticsEvent): Completable
    /**
     * Logs the event right away instead of returning a Completable.
     */
    fun reportEventSynchronous(event: AnalyticsEvent)
    fun setupWithSession(userSessionID: String): Completable
    fun setScreen(screen: AnalyticsAppScreen, screenClass: String)
    fun setUserProperty(property: UserProperty, value: String): Completable
}
