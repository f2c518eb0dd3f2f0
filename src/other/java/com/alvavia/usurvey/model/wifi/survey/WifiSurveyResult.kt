package com.alvavia.usurvey.model.wifi.survey

import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.wifi.scanner.ChannelWidth
import com.alvavia.usurvey.model.wifi.scanner.WifiInfo
import com.alvavia.usurvey.utility.asMacAddress
import com.alvavia.usurvey.utility.channeltranslator.IFreqToChannelTranslator
import com.alvavia.usurvey.utility.channeltranslator.NoChannelFoundException
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

data class WifiSurveyResult(
        val id: Long, // so far we will use hashcode on bssid string

        // information usually obtained by Wifi Manager in Android
        val ssid: String,
        val bssid: String,
        val channelWidth: ChannelWidth,
        val channel: Int,
        val frequency: Int,
        val centerFrequency: Int,

        val lastRssi: Int,
        val bestRssi: Int,

        val lastSignalLevelPercentage: Int,
        val bestSignalStrengthPercentage: Int,

        val lastSeenTimestamp: Long,

        val operatorFriendlyName: String?,
        val venueName: String?,

        val securityType: WifiSecurityType,

        val vendorName: String?,
        val physicalMacIdentifiers: String?,

        val hasVirtualMac: Boolean,

        val linked: Boolean,


        // when was this WifiInfo seen the last time?
        val lastSeenInScanResult: Long,

        // available means that it had a corresponding ScanResult the last time we looked.
        val available: Boolean,

        val rssiHystory: List<Int>
) {
  /**
   * Networks with the same SSID and security type share one site ID, so several access points of
   * one network group together. An empty SSID falls back to the BSSID. Adding two hash codes can
   * let different pairs collide.
   */
  val siteID = if ( ssid.isNotEmpty()) (ssid.hashCode() + securityType.name.hashCode()).toLong() else (bssid.hashCode() + securityType.name.hashCode()).toLong()

  // BSSID without the colon separators
  private val mac = bssid.replace(":", "")

  // if not available, we don't know the last rssi and signal level
  val rssi = if (available) lastRssi else null
  val signalStrengthPercent = if (available) lastSignalLevelPercentage else null
  /**
   * Without a current scan result, the strength is Unavailable rather than derived from a stale
   * RSSI.
   */
  val signalStrength: SignalStrength = if (available) {
    SignalStrength.fromDbm(lastRssi)
  } else {
    SignalStrength.Unavailable()
  }

  // provide distance in meters to AP, estimated from free-space path loss
  val distanceApproxMeters: Double = run {
    // Free-space path loss solved for distance, with the frequency in MHz and the result in
    // meters. For 2437 MHz at -60 dBm, exp = (27.55 - 67.74 + 60) / 20 ≈ 0.99, giving about 9.8 m.
    // This uses lastRssi even when the network is not available.
    val exp = (DISTANCE_MHZ_M - 20 * log10(frequency.toDouble()) + abs(lastRssi)) / 20.0
    10.0.pow(exp)
  }

  /**
   * The range is centered on centerFrequency, not frequency. For a center of 5210 and a
   * segmentWidth of 80 it spans 5170..5250.
   */
  val frequencyRange: IntRange
    get() = IntRange(centerFrequency - channelWidth.segmentWidth / 2, centerFrequency + channelWidth.segmentWidth / 2)

  /** Returns the BSSID of the network cleaned up, optionally with a separator between each octet. **/
  fun macAddress(separator: String = ""): String {
    return mac.asMacAddress(separator)
  }

  companion object {


    private const val DEFAULT_CHANNEL = 1
    private const val DISTANCE_MHZ_M = 27.55

    // converts a WifiInfo coming from android scans into a survey result
    fun convertToUSurveyResult(baseResult: WifiInfo, freqToChannelTranslator: IFreqToChannelTranslator): WifiSurveyResult {
      val id = baseResult.bssid.hashCode().toLong()
      // Last and best RSSI and percentage start equal, and the history starts empty. The result is
      // marked available and seen now.
      return WifiSurveyResult(
              id,
              baseResult.ssid,
              baseResult.bssid,
              baseResult.channelWidth,
              /* channel, */ try {
        // A frequency with no known channel is logged and mapped to DEFAULT_CHANNEL, so conversion
        // never fails on it.
        freqToChannelTranslator.centerFrequencyToChannel(baseResult.frequency.toFloat())
      } catch (nce: NoChannelFoundException) {
        Timber.e(nce)
        DEFAULT_CHANNEL
      },
              baseResult.frequency,
              baseResult.centerFrequency,
              baseResult.rssi,
              baseResult.rssi,
              baseResult.signalStrengthPercent,
              baseResult.signalStrengthPercent,
              baseResult.lastSeenTimestamp,
              baseResult.operatorFriendlyName,
              baseResult.venueName,
              baseResult.securityType,
              null, // vendor name
              null, // physical mac identifiers
              false, // has virtual mac
              false, //linked
              System.currentTimeMillis(),
              true,
              emptyList()
      )
    }

    val COMPARATOR_FREQUENCY: Comparator<WifiSurveyResult>
      get() = Comparator { o1, o2 -> o1.frequency.compareTo(o2.frequency) }

    /**
     * Each read builds a new comparator that puts nulls last.
     */
    val COMPARATOR: Comparator<WifiSurveyResult>
      get() = getNullTolerantIgnoreCaseStringComparator(false)

    private fun getNullTolerantIgnoreCaseStringComparator(nullsFirst: Boolean): Comparator<WifiSurveyResult> {
      // Compares BSSIDs ignoring case, so "AA:BB" and "aa:bb" compare as equal.
      return Comparator { o, o1 ->
        val str1 = o.bssid
        val str2 = o1.bssid

        when {
          str1 == null && str2 == null -> 0
          str1 == null -> if (nullsFirst) -1 else 1
          str2 == null -> if (nullsFirst) 1 else -1
          else -> str1.compareTo((str2), true)
        }
      }
    }

  }

}
