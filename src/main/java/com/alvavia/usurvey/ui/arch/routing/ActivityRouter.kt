/*
 * Defines posting and observing of navigation events, plus a translator that turns each event into
 * at most one UI action: starting an intent, asking for location, closing the view or showing a
 * toast.
 */
package com.alvavia.usurvey.ui.arch.routing

import android.content.Context
import android.content.Intent
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

interface ActivityRouter {

    open class RouterEvent

    fun postRouterEvent(event: RouterEvent): Completable

    fun observe(): Observable<RouterEvent>

    abstract class EventTranslator {

        sealed class Action {
            /**
             * The intent is built from a Context at the time it is used; null animations are left
             * as they are.
             */
            class IntentBundle(val enterAnim: Int? = null, val exitAnim: Int? = null, val finishCurrent: Boolean = false, val intent: (context: Context) -> Intent) : Action()
            class LocationEnableRequest(/* no data needed*/) : Action()
            class CloseView(/* no data needed*/) : Action()
            data class ShowToast(val test: Text, val durationLong: Boolean = false) : Action()
        }

        // An empty Maybe means the event needs no action.
        abstract fun translateRouterEventToIntent(event: RouterEvent): Maybe<Action>
    }
}
