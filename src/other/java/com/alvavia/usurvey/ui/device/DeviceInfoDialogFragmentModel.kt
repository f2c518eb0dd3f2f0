/*
 * Abstract view model for a device dialog, with "mac" as its argument key: subclasses publish the
 * name text and visibility state as observables, and are typed to take the Event cases as input
 * and emit Action values such as dismissal.
 */
package com.alvavia.usurvey.ui.device

import android.content.Context
import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel
import com.alvavia.usurvey.model.device.DeviceIcon
import com.alvavia.usurvey.ui.view.Visibility
import io.reactivex.Observable

abstract class DeviceInfoDialogFragmentModel :
    ArgsViewModel<DeviceInfoDialogFragmentModel.Event, DeviceInfoDialogFragmentModel.Action>() {

    companion object {
        const val ARG_MAC_ADDRESS = "mac"
        const val DEVICE_NAME_LENGTH_LIMIT = 30
    }

    abstract fun name(context: Context): Observable<CharSequence>
    abstract fun visibilityModel(): Observable<VisibilityModel>

    /**
     * Each emission carries the visibility of all three areas plus the save-enabled flag, so one
     * value describes the whole dialog state.
     */
    data class VisibilityModel(
        val loadingProgress: Visibility,
        val nameContainer: Visibility,
        val iconsContainer: Visibility,
        val saveEnabled: Boolean
    )

    sealed class Event {
        class NameChanged(val name: String) : Event()
        class IconChanged(val icon: DeviceIcon) : Event()
        class CancelClicked : Event()
        class SavedClicked : Event()
    }

    sealed class Action {
        class DismissDialog : Action()
    }

}
