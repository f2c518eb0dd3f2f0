/*
 * Declares the splash screen contract. The view sends one request when its animation ends. The
 * view model emits events to start that animation or to launch either the wizard or the home
 * screen, and also exposes two icon resources.
 */
package com.alvavia.usurvey.ui.splash

import android.os.Bundle
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.activity.BaseStatefulActivity
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel

object Splash {

    sealed class Request {
        class SplashAnimationFinished : Request()
    }

    sealed class Event {
        class StartSplashAnimation : Event()
        sealed class LaunchApp : Event() {
            class Wizard : LaunchApp()
            class Home : LaunchApp()
        }
    }

    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val logoIcon: Int
        abstract val splashIcon: Int
    }

    abstract class Activity : BaseStatefulActivity<VM>() {
        /**
         * The activity gets its view model through the viewModel delegate and exposes it as the
         * primary view model.
         */
        override val primaryViewModel: VM by viewModel()
    }

}
