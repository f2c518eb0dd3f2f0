/*
 * Defines access to device settings: Wi-Fi can be both set and observed, while location services
 * and airplane mode can only be observed.
 */
package com.alvavia.usurvey.model.system.settings

import io.reactivex.Completable
import io.reactivex.Observable

interface ISystemSettingsManager {

    fun setWifiEnabledState(enabled: Boolean): Completable

    fun observeWifiEnabledState(): Observable<Boolean>

    fun observeLocationServicesEnabledState(): Observable<Boolean>

    fun observeAirplaneModeEnabledState(): Observable<Boolean>
}
