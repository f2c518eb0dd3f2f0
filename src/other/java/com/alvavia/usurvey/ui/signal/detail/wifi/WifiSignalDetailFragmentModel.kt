/*
 * Defines the view model contract for the Wi-Fi detail screen. Implementations supply a stream of
 * per-access-point rows and a stream of header text, and they receive ApClicked events carrying a
 * row's id.
 */
package com.alvavia.usurvey.ui.signal.detail.wifi

import android.content.Context

import com.alvavia.common.ui.util.Text
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.ui.signal.detail.SignalDetailFragmentBaseModel
import com.alvavia.usurvey.ui.signal.detail.SignalDetailFragmentModel

import io.reactivex.Observable

abstract class WifiSignalDetailFragmentModel : SignalDetailFragmentBaseModel() {

    /**
     * One row per access point; its id is the value that ApClicked carries back when the row is
     * tapped.
     */
    data class SignalItemModel(
            val id: Long,
            val mac: Text,
            val vendor: Text,
            val signal: Text,
            val channelInfo: Text,
            val signalStrength: SignalStrength,
            val bestSignal: SignalStrength,
            val linked: Boolean
    )

    abstract fun networkSignals(): Observable<List<SignalItemModel>>
    abstract fun networkSignalsHeaderText(context: Context): Observable<CharSequence>

    sealed class Event : SignalDetailFragmentModel.Event() {
        class ApClicked(val id: Long) : Event()
    }

    companion object {
        /**
         * The key under which newInstance stores the WifiNetwork parcelable.
         */
        const val ARG_KEY_NETWORK = "site"
    }
}
