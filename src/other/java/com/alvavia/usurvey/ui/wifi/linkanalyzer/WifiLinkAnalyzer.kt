/*
 * Defines the contract and value types for a Wi-Fi link screen. An abstract view model exposes
 * each piece of display state as an RxJava Observable, and the nested classes are what those
 * streams emit. Most streams take a Context, so the view model produces the text and drawables.
 * Only the visibility stream needs no Context.
 */
package com.alvavia.usurvey.ui.wifi.linkanalyzer

import android.content.Context
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.LineData
import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel
import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.Observable

object WifiLinkAnalyzer {

    /**
     * Subclasses implement all seven streams, and this base class fixes only their types.
     */
    abstract class VM : ArgsViewModel<Any, Any?>() {

        abstract fun signal(context: Context): Observable<SignalViewModel>

        /**
         * SSID, BSSID and link speed come as separate CharSequence streams, so each view field can
         * subscribe on its own.
         */
        abstract fun ssid(context: Context): Observable<CharSequence>
        abstract fun bssid(context: Context): Observable<CharSequence>
        abstract fun linkSpeed(context: Context): Observable<CharSequence>

        /**
         * The axis bounds travel with the data, so one emission is enough to rescale and redraw
         * the chart.
         */
        abstract fun chartModel(context: Context): Observable<SignalProgressChartModel>
        /**
         * Each emission carries a whole list rather than a single change, and the
         * ConnectionInfoModel subtype sets how each item is shown.
         */
        abstract fun linkConnectionEvents(context: Context): Observable<List<ConnectionInfoModel>>

        abstract fun visibilityModel(): Observable<VisibilityState>
    }

    /**
     * The signal text, its title and its background drawable arrive together in one value.
     */
    data class SignalViewModel(
            val signal: CharSequence,
            val signalTitle: CharSequence,
            val signalBackground: Drawable
    )

    /**
     * signalHistoryChartData may be null, so the chart must cope with having no history, while
     * bestLimitLine is always present.
     */
    data class SignalProgressChartModel(
            val yAxisMin: Float,
            val yAxisMax: Float,
            val xAxisMin: Float,
            val xAxisMax: Float,
            val signalHistoryChartData: LineData?,
            val bestLimitLine: LimitLine
    )

    /**
     * Because the class is sealed, a when over an item can cover the three subclasses below
     * without an else branch.
     */
    sealed class ConnectionInfoModel {

        class WifiConnectionItemModel(val id: Long,
                                      val timestamp: CharSequence,
                                      val ssid: CharSequence,
                                      val bssid: CharSequence,
                                      val linkSpeed: CharSequence,
                                      val signal: CharSequence) : ConnectionInfoModel()

        /**
         * A disconnect item carries only the SSID, with no BSSID, speed or signal.
         */
        class WifiDisconnectedModel(val id: Long,
                                    val timestamp: CharSequence,
                                    val ssid: CharSequence) : ConnectionInfoModel()

        /**
         * This has the same fields as the connection item but in a different order, so positional
         * construction must follow this class's own parameter list.
         */
        class WifiRoamingItemModel(val id: Long,
                                   val ssid: CharSequence,
                                   val bssid: CharSequence,
                                   val linkSpeed: CharSequence,
                                   val signal: CharSequence,
                                   val timestamp: CharSequence) : ConnectionInfoModel()
    }

    /**
     * Holds only the loading progress visibility.
     */
    data class VisibilityState(val loadingProgress: Visibility)
}
