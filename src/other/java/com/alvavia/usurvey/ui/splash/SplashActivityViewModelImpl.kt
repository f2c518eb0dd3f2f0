/*
 * Drives the splash screen: once the view is resumed it asks the view to start the splash
 * animation, and when both the animation is done and session setup reports FINISHED it dispatches
 * a continue-to-app action. Animation completion is either the view's finished event or the view
 * leaving RESUMED after having reached it. Session setup begins after the lifecycle first reaches
 * STARTED.
 */
package com.alvavia.usurvey.ui.splash

import androidx.lifecycle.Lifecycle
import com.jakewharton.rx.replayingShare
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareStream
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.utility.analytics.Analytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class SplashActivityViewModelImpl(
    val analytics: Analytics,
    val updateManager: SessionManager
) : SplashActivityViewModel() {

    // state

    private val viewResumedStream by lifecycleAwareStream(Lifecycle.State.RESUMED) { Observable.just(Unit) }

    // emits true once the view leaves the resumed state after having been resumed
    private val viewPausedStream = watchLifecycleState()
        .filter { it.isAtLeast(Lifecycle.State.RESUMED) }
        .take(1)
        .flatMap { watchLifecycleState() }
        .filter { !it.isAtLeast(Lifecycle.State.RESUMED) }
        .take(1)
        .map { true }

    /**
     * Emits true for each SplashAnimationFinished request the view sends.
     */
    private val splashAnimationFinishedStream = observeViewRequests(scheduler)
        .ofType(Event.SplashAnimationFinished::class.java)
        .map { true }

    /**
     * Starting with false gives subscribers a value at once, and replayingShare hands late
     * subscribers the latest value over one shared upstream.
     */
    internal val viewAnimationCompletedStream = Observable.merge(viewPausedStream, splashAnimationFinishedStream)
        .startWith(false)
        .replayingShare()

    /**
     * take(1) starts initializeSession only on the first STARTED, and the replay lets later
     * subscribers still see an earlier FINISHED state.
     */
    internal val appAppSessionSetupStateStream = watchLifecycleState()
        .filter { it.isAtLeast(Lifecycle.State.STARTED) }
        .take(1)
        .flatMap { updateManager.initializeSession }
        .replayingShare()

    val continueToAppActionStream by lifecycleAwareStream(Lifecycle.State.RESUMED) {
        // Emits only after both filtered streams have passed a value, e.g. animation true followed
        // later by FINISHED.
        Observables.combineLatest(
            viewAnimationCompletedStream.filter { it },
            appAppSessionSetupStateStream.filter { it == SessionManager.SetupState.FINISHED }
        )
            .map { Action.ContinueToTheApp() }
            .flatMapCompletable { Completable.create { emitter -> dispatchToView(it); emitter.onComplete() } }
            .toObservable<Unit>()
    }

    /**
     * Observing the shared streams separately keeps them subscribed on their own, so their
     * replayed values are already there when the combined stream subscribes.
     */
    override fun onViewModelCreated() {
        startSplashScreenAnimation()
        subscribeAnimationCompleteStream()
        subscribeAppUpdate()
        subscribeContinueToAppActionStream()
    }

    private fun startSplashScreenAnimation() {
        // take(1) requests the animation only on the first resumed emission.
        viewResumedStream
            .take(1)
            .map { Action.StartSplashAnimation() }
            .flatMapCompletable { Completable.create { emitter -> dispatchToView(it); emitter.onComplete() } }
            .let { observe(it) }
    }

    private fun subscribeAnimationCompleteStream() {
        observe(viewAnimationCompletedStream)
    }

    private fun subscribeAppUpdate() {
        observe(appAppSessionSetupStateStream)
    }

    private fun subscribeContinueToAppActionStream() {
        observe(continueToAppActionStream)
    }

}
