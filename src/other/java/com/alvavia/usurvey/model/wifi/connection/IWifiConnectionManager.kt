/*
 * Contract for observing changes to the Wi-Fi connection state.
 */
package com.alvavia.usurvey.model.wifi.connection

import io.reactivex.Observable

interface IWifiConnectionManager {

    fun observe(): Observable<WifiConnectionState>
}
