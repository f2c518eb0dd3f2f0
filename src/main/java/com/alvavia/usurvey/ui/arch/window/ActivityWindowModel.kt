/*
 * Declares what an activity window model exposes: a screen orientation, a stream of keep-screen-on
 * flags, and two actions for applying an orientation change.
 */
package com.alvavia.usurvey.ui.arch.window

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

import io.reactivex.Observable

abstract class ActivityWindowModel : SealedViewModel<Any, ActivityWindowModel.Action>() {
    abstract val screenOrientation: ScreenOrientation
    abstract fun keepScreenOn(): Observable<Boolean>

    sealed class Action {
        class RecreateActivityInBackgroundToChangeOrientation : Action()
        class RestartActivityImmediatellyToChangeOrientation : Action()
    }
}
