/*
 * Defines the contract for a BLE device list screen. Event subclasses describe user input: filter
 * text, a tapped device, or a request to enable Bluetooth. Subclasses implement listModel to emit
 * a stream of ListModel states for a given Context, each a loading Progress, a Results list, or an
 * Empty state with display content.
 */
package com.alvavia.usurvey.ui.signal.list.ble

import android.content.Context
import android.graphics.drawable.Drawable
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import io.reactivex.Observable

abstract class BleListFragmentModel : SealedViewModel<BleListFragmentModel.Event, Any>() {

    sealed class Event {
        class FilterQueryChanged(val query: String) : Event()
        class DeviceClicked(val bleDevice: BleSurveyResult) : Event()
        /**
         * Has no payload and is a plain class, so two instances compare by identity and are never
         * equal.
         */
        class BluetoothEnableClicked : Event()
    }

    abstract fun listModel(context: Context): Observable<ListModel>

    sealed class ListModel {
        class Progress : ListModel()

        data class Results(val scanResults: List<BleSurveyResult>) : ListModel()

        data class Empty(
            val icon: Drawable,
            val title: String,
            val message: String,
            val enableBluetoothVisible: Boolean
        ) : ListModel()

        // Only results and empty states compare by content; any other state never equals anything
        override fun equals(other: Any?): Boolean {
            return when {
                // With other smart-cast to Results, == calls the data class's generated
                // field-by-field equals rather than re-entering this method.
                other is Results && this is Results -> other == this
                other is Empty && this is Empty -> other == this
                else -> false
            }
        }
    }
}
