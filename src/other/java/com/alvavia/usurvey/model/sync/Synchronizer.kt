/*
 * Contract for starting and pausing background sync work as Rx Completables.
 */
package com.alvavia.usurvey.model.sync

import io.reactivex.Completable

interface Synchronizer {
    fun syncAll(): Completable
    fun pauseWifiConnectionHistorySync(): Completable
    fun pauseSubnetDiscovery(): Completable
}
