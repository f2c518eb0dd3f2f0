/*
 * Exposes the on/off states of Wi-Fi, location services and airplane mode as RxJava streams, and
 * lets callers switch Wi-Fi.
 */
package com.alvavia.usurvey.model.system.settings

import io.reactivex.Completable
import io.reactivex.Observable

interface SystemSettingsManager {

    fun observeWifiEnabledState(): Observable<Boolean>

    fun observeLocationServicesEnabledState(): Observable<Boolean>

    fun observeAirplaneModeEnabledState(): Observable<Boolean>

    fun setWifiEnabledState(enabled: Boolean): Completable
}
