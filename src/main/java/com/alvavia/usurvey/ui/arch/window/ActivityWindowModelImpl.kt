/*
 * Turns changes to the orientation setting into one-off activity actions, picking the action by
 * lifecycle state. Both streams are subscribed when the view model is created and are disposed
 * when it is cleared.
 */
package com.alvavia.usurvey.ui.arch.window

import androidx.lifecycle.Lifecycle

import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareObservable
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager

import io.reactivex.Completable
import io.reactivex.Observable

class ActivityWindowModelImpl(
    val uiStateManager: AppUIStateManager,
    val settings: SettingsManager
) : ActivityWindowModel() {

    override val screenOrientation: ScreenOrientation
        get() = uiStateManager.screenOrientation

    override fun keepScreenOn(): Observable<Boolean> = uiStateManager.observeScreenForceOn()


    /**
     * switchMapCompletable drops the settings watch whenever the state moves away from CREATED, so
     * a recreate-in-background event can only fire while in that state.
     */
    private val activityRecreateStream = lifecycleState()
        .switchMapCompletable { state ->
            if (state == Lifecycle.State.CREATED) {
                // Example: setting values A, A, B become A, B after distinctUntilChanged, and
                // skipping the first (current) value leaves only B, which emits one event.
                settings.observeSettings()
                    .map { it.screenOrientation }
                    .distinctUntilChanged()
                    .skip(1) // We are intereted in changes only
                    .flatMapCompletable {
                        eventCompletable(Action.RecreateActivityInBackgroundToChangeOrientation())
                    }
            } else Completable.complete()
        }

    /**
     * Same change detection, but scoped to RESUMED and asking for an immediate restart instead of
     * a background recreation.
     */
    private val activityRestartStream by lifecycleAwareObservable(Lifecycle.State.RESUMED) {
        settings.observeSettings()
            .map { it.screenOrientation }
            .distinctUntilChanged()
            .skip(1)
            .flatMapCompletable {
                eventCompletable(Action.RestartActivityImmediatellyToChangeOrientation())
            }
            .toObservable<Unit>()
    }

    override fun onViewModelCreated() {
        handleActivityRecreation()
    }

    /**
     * Both subscriptions are tied to disposeOnCleared, so neither outlives the view model.
     */
    private fun handleActivityRecreation() = Unit.also {
        observeCompletable(activityRecreateStream, ::disposeOnCleared)
        observeObservable(activityRestartStream, ::disposeOnCleared)
    }
}
