/*
 * Declares one Completable property for subscribing to Wi-Fi roaming notifications.
 */
package com.alvavia.usurvey.ui.wireless.roaming

import io.reactivex.Completable

interface WifiRoamingNotificationManager {

    val subscribeRoamingNotification: Completable
}
