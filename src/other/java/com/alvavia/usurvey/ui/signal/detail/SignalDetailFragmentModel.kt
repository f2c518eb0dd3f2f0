/*
 * Declares the contract for the view model of a signal detail screen; the view subscribes to one
 * RxJava Observable per value it shows. Text and icon streams take a Context so each
 * implementation can resolve resources itself. Related state is bundled into data classes (section
 * visibility, signal header with its chart, toolbar) so one emission updates a whole group at
 * once. The view sends Event objects in, and the model sends Action objects out through the
 * ArgsViewModel base.
 */
package com.alvavia.usurvey.ui.signal.detail

import android.content.Context
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.LineData
import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.Observable

abstract class SignalDetailFragmentModel : ArgsViewModel<SignalDetailFragmentModel.Event, SignalDetailFragmentModel.Action>() {

    /**
     * Holds one Visibility per screen section, so a single emission sets the whole layout state,
     * from the loading spinner to the Wi-Fi connection detail.
     */
    data class VisibilityModel(
        val loadingProgress: Visibility,
        val content: Visibility,
        val linked: Visibility,
        val mac: Visibility,
        val frequency: Visibility,
        val channel: Visibility,
        val signalListHeader: Visibility,
        val signalList: Visibility,
        val infoEncryption: Visibility,
        val infoSpeed: Visibility,
        val infoChannelWidth: Visibility,
        val infoManufacturer: Visibility,
        val infoDistance: Visibility,
        val wifiConnectionDetail: Visibility
    )

    /**
     * Holds the lost-signal and detail container visibilities, colours and gauge values together
     * with the nested chart model, so the gauge and the chart update from the same emission.
     */
    data class SignalHeaderModel(
        val signalLostContainerVisibility: Visibility,
        val signalDetailContainerVisibility: Visibility,
        val primaryBgColor: Int,
        val secondaryBgColor: Int,
        val signalPercentage: Int,
        val signalText: CharSequence,
        val signalStrengthCategoryText: CharSequence,
        val gaugeAnimationMillis: Long,

        val signalProgressChartModel: SignalProgressChartModel

    )

    /**
     * yAxisMin and yAxisMax fix the chart's vertical range; signalHistoryChartData is nullable, so
     * the view must handle a chart with no data.
     */
    data class SignalProgressChartModel(
        val yAxisMin: Float,
        val yAxisMax: Float,
        val signalHistoryChartData: LineData?,
        val bestLimitLine: LimitLine,
        val bestSignalText: CharSequence,
        val chartAnimationMillis: Long
    )

    data class ToolbarModel(
        val beeperStartVisible: Boolean,
        val beeperStopVisible: Boolean,
        val editVisible: Boolean

    ) {
        companion object {
            /**
             * DEFAULT is a getter, so each read builds a new instance with all three toolbar items
             * hidden.
             */
            val DEFAULT: ToolbarModel
                get() = ToolbarModel(false, false, false)
        }
    }

    abstract fun screenTitle(context: Context): Observable<CharSequence>
    abstract fun visibilityModel(): Observable<VisibilityModel>
    abstract fun toolbarModel(): Observable<ToolbarModel>

    abstract fun name(context: Context): Observable<CharSequence>
    abstract fun mac(context: Context): Observable<CharSequence>
    abstract fun icon(context: Context): Observable<Drawable>
    abstract fun distance(context: Context): Observable<CharSequence>
    abstract fun frequency(context: Context): Observable<CharSequence>
    abstract fun channel(context: Context): Observable<CharSequence>
    abstract fun encryption(context: Context): Observable<CharSequence>
    abstract fun linkSpeed(context: Context): Observable<CharSequence>
    abstract fun channelWidth(context: Context): Observable<CharSequence>
    abstract fun manufacturer(context: Context): Observable<CharSequence>

    abstract fun signalHeaderModel(context: Context): Observable<SignalHeaderModel>
    /**
     * This stream is protected, so only subclasses can supply or read it; it is not exposed to the
     * view.
     */
    protected abstract fun signalProgressData(): Observable<SignalProgressData>

    abstract class Event {
        class EditClicked : Event()
        class UbntVendorClicked : Event()
        class StartWifiLinkAnalyzerClicked : Event()

        // Event itself is abstract, so a when over it needs an else branch, but a when over the
        // sealed Beeper can cover Start and Stop exhaustively.
        sealed class Beeper : Event() {
            class Start : Beeper()
            class Stop : Beeper()
        }

    }

    abstract class Action {
        /**
         * Carries the MAC string that the device editor is opened for.
         */
        class ShowDeviceEditor(val mac: String) : Action()
    }

    /**
     * signalStrength is nullable while signalBest is not, so a current reading can be missing
     * while a best value is still present.
     */
    class SignalProgressData(
        val signalStrength: SignalStrength?,
        val signalBest: SignalStrength,
        val signalProgress: List<SignalStrength>
    )
}
