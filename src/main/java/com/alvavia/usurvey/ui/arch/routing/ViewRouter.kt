/*
 * Declares the routing contract. Callers post RouterEvent values, and observers receive them as a
 * stream. An EventTranslator maps each event to at most one Action, a UI step such as a dialog,
 * bottom sheet, in-app notification, toast, starting or finishing an activity, or a location
 * provider request.
 */
package com.alvavia.usurvey.ui.arch.routing

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvavia.usurvey.ui.arch.snackbar.InAppNotification
import com.alvavia.usurvey.ui.model.Text

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

interface ViewRouter {

    interface RouterEvent

    fun observe(): Observable<RouterEvent>

    /**
     * Returns a Completable, so the event is posted only once the result is subscribed.
     */
    fun postRouterEvent(event: RouterEvent): Completable

    abstract class EventTranslator {
        /**
         * An empty Maybe means the event needs no UI action.
         */
        abstract fun translateRouterEventToIntent(event: RouterEvent): Maybe<Action>

        sealed class Action {
            data class ShowDialog(
                val dialogFactory: () -> DialogFragment,
                val tag: String
            ) : Action()

            data class ShowBottomSheet(
                val bsFactory: () -> BottomSheetDialogFragment,
                val tag: String
            ) : Action()

            data class ShowInAppNotification<Params : InAppNotification.Params>(
                val notificationFactory: (ViewGroup) -> InAppNotification.Notification<Params>,
                val params: Params
            ) : Action()

            data class ShowToast(
                val test: Text,
                val durationLong: Boolean = false
            ) : Action()

            // Not a data class, so two StartActivity values are equal only when they are the same
            // instance; the Intent is built from a Context passed in later.
            class StartActivity(
                val enterAnim: Int? = null,
                val exitAnim: Int? = null,
                val finishCurrent: Boolean = false,
                val intent: (Context) -> Intent
            ) : Action()

            class FinishActivity : Action()
            class LocationProviderEnableRequest : Action()

        }
    }
}
