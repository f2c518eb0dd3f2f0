/*
 * Declares the Wi-Fi scanning contract: scan streams lists of Result, and supportedFrequencyRanges
 * reports the bands the adapter handles. Result values are built from Android scan data by
 * toUSurveyScanResult.
 */
package com.alvavia.usurvey.model.signal.wifi.scanner

import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSecurityType

import io.reactivex.Observable
import io.reactivex.Single

interface WifiScanner {
    /**
     * Scan for Wi-Fi networks in the environment.
     */
    fun scan(): Observable<List<Result>>

    /**
     * @return supported Wi-Fi frequencies for current adapter
     */
    fun supportedFrequencyRanges(): Single<List<WifiFrequencyRange>>

    /**
     * lastSeenAt is a millisecond value derived from boot time; centerFrequency can differ from
     * frequency on wide channels.
     */
    data class Result(
        val ssid: String,
        val bssid: String,
        val channelWidth: ChannelWidth,
        val frequency: Int,
        val centerFrequency: Int,
        val signal: SignalStrength,
        val operatorFriendlyName: String?,
        val venueName: String?,
        val securityType: WifiSecurityType,
        val lastSeenAt: Long
    )
}
