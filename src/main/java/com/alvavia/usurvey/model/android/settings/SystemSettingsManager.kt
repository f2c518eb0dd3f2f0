/*
 * Declares Boolean streams for airplane mode, location services and Wi-Fi enabled states, plus a
 * Completable that switches Wi-Fi on or off.
 */
package com.alvavia.usurvey.model.android.settings

import io.reactivex.Completable
import io.reactivex.Observable

interface SystemSettingsManager {

    fun observeAirplaneModeEnabledState(): Observable<Boolean>

    fun observeLocationServicesEnabledState(): Observable<Boolean>

    fun observeWifiEnabledState(): Observable<Boolean>

    fun setWifiEnabledState(enabled: Boolean): Completable
}
