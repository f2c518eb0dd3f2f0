/*
 * Tracks the main screen's startup by turning incoming actions into internal actions through two
 * transformers, which reduceState then folds into MainActivityUIModel. A SplashAnimationFinished
 * event clears the splash flag. The first ViewStarted starts a single update check, and a FINISHED
 * status or any error clears the update flag. Both flags start true, so initProcessFinished turns
 * true only after both paths have emitted.
 */
package com.alvavia.usurvey.ui.main

import com.github.salomonbrys.kodein.instance
import com.alvavia.usurvey.model.update.IUpdateManager
import com.alvavia.usurvey.model.update.UpdateStatus
import com.alvavia.usurvey.ui.base.activity.BaseUSurveyActivityPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted
import timber.log.Timber

class MainActivityPresenter : BaseUSurveyActivityPresenter<MainActivityUIModel>() {

    private val updateManager: IUpdateManager by instance()

    override val initialState: MainActivityUIModel = MainActivityUIModel()

    /**
     * The two screen-specific transformers are appended after the base presenter's transformers
     * rather than replacing them.
     */
    override fun getTransformers(): Array<StateStoreTransformer<Action, Action>> = super.getTransformers() + arrayOf(
            initialSessionCheckTransformer,
            appUpdateTransformer
    )

    /**
     * OnAppUpdateFinished(true) gives appUpdateInProgress = false. Any action not listed here
     * returns the previous state unchanged.
     */
    override fun reduceState(previousState: MainActivityUIModel, action: Action): MainActivityUIModel = when (action) {
        is Actions.OnSplashScreenFinished -> previousState.copy(splashAnimationInProgress = action.showingSplashAnimation)
        is Actions.OnAppUpdateFinished -> previousState.copy(appUpdateInProgress = !action.finished)
        else -> previousState
    }

    /**
     * Each SplashAnimationFinished event maps to OnSplashScreenFinished(false), which the reducer
     * turns into splashAnimationInProgress = false.
     */
    private val initialSessionCheckTransformer = StateStoreTransformer<Action, Action>(
            inputStreamTransformer = { actionStream, stateStore ->
                val inputStream = actionStream.ofType(SplashAnimationFinished::class.java)
                if (stateStore.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
                inputStream
                        .map { Actions.OnSplashScreenFinished(false) as Action }
            }
    )

    private val appUpdateTransformer = StateStoreTransformer<Action, Action>(
            inputStreamTransformer = { actionStream, stateStore ->
                val inputStream = actionStream
                        .ofType(ViewStarted::class.java)
                if (stateStore.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
                inputStream
                        .take(1)
                        .flatMap {
                            // Because of take(1), only the first ViewStarted runs an update check,
                            // and later view starts do not repeat it. Statuses other than FINISHED
                            // are filtered out, so the flag stays true until FINISHED arrives.
                            updateManager.getUpdate()
                                    .subscribeOn(Schedulers.io())
                                    .filter { status ->
                                        status == UpdateStatus.FINISHED
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map {
                                        Actions.OnAppUpdateFinished(true) as Action
                                    }
                                    .onErrorResumeNext { e: Throwable ->
                                        Timber.e(e)
                                        // An error is logged and reported as a finished update, so
                                        // startup is not left waiting on the update step.
                                        Observable.just(Actions.OnAppUpdateFinished(true) as Action)
                                    }
                        }
            }
    )

    private class Actions {
        // Only emitted with false here, which clears the splash flag.
        data class OnSplashScreenFinished(val showingSplashAnimation: Boolean) : Action
        data class OnAppUpdateFinished(val finished: Boolean) : Action
    }

    /**
     * Builds a fresh presenter with no arguments.
     */
    class Factory : PresenterFactory<MainActivityPresenter>() {
        override fun newInstance(): MainActivityPresenter = MainActivityPresenter()
    }
}
