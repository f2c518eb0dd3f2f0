/*
 * Declares the splash screen view model contract. The view reports when its animation has
 * finished, and the model issues actions to start the animation and to continue into the app.
 */
package com.alvavia.usurvey.ui.splash

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

abstract class SplashActivityViewModel : SealedViewModel<
        SplashActivityViewModel.Event,
        SplashActivityViewModel.Action>() {

    /***************/
    /** EVENTS **/
    /***************/
    sealed class Event {

        class SplashAnimationFinished : Event()
    }

    /***************/
    /** ACTIONS **/
    /***************/
    sealed class Action {

        class StartSplashAnimation : Action()

        class ContinueToTheApp : Action()
    }
}
