/*
 * Adds a beeper to a signal-detail screen's state store. Start and stop clicks switch a shared
 * on/off subject, and one transformer plays beeps only while that subject is true and the view
 * sits between resume and pause. The beeper's own reported state comes back as actions that the
 * reducer copies into the UI model, alongside scan errors.
 */
package com.alvavia.usurvey.ui.detail

import com.github.salomonbrys.kodein.instance
import com.alvavia.usurvey.ui.base.ViewPausedEvent
import com.alvavia.usurvey.ui.base.ViewResumedEvent
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper
import com.alvavia.usurvey.utility.toEmpty
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

abstract class SignalDetailPresenter : BaseUSurveyPresenter<SignalDetailUIModel>() {

    val beeper: IRssiBeeper by instance()

    /**
     * Starts false, so the beeper stays off until a start click; as a BehaviorSubject it replays
     * the latest value to each new subscription after a resume.
     */
    protected val beeperOnSubject = BehaviorSubject.createDefault(false)

    /**
     * The getter builds a new array on each read, appending the four beeper transformers after the
     * parent's.
     */
    override val transformers: Array<StateStoreTransformer<Action, Action>>
        get() = arrayOf(
                *super.transformers,
                beeperStartTransformer,
                beeperStopTransformer,
                beeperTransformer,
                beeperStateTransformer
        )

    private val beeperStartTransformer = StateStoreTransformer<Action, Action> { action, _ ->
        action.ofType(SiteDetailBeeperStartClickedEvent::class.java)
                .doOnNext { beeperOnSubject.onNext(true) }
                .toEmpty()
    }

    private val beeperStopTransformer = StateStoreTransformer<Action, Action> { action, _ ->
        action.ofType(SiteDetailBeeperStopClickedEvent::class.java)
                .doOnNext { beeperOnSubject.onNext(false) }
                .toEmpty()
    }

    // Beeps while the beeper is switched on, between view resume and pause
    private val beeperTransformer = StateStoreTransformer<Action, Action> { action, _ ->
        action.ofType(ViewResumedEvent::class.java)
                .switchMap { _ ->
                    beeperOnSubject
                            .switchMap {
                                // Switching off moves to an empty stream, which cancels the
                                // running beep stream; a pause ends the whole inner chain, and the
                                // next resume starts a fresh one.
                                if (it) beeper.beep().toEmpty() else Observable.empty<Action>()
                            }
                            .takeUntil(action.ofType(ViewPausedEvent::class.java))
                }
    }

    private val beeperStateTransformer = StateStoreTransformer<Action, Action> { action, _ ->
        action
                .ofType(ViewStarted::class.java)
                .switchMap {

                    // From view start until view stop, beeperOn follows the beeper's reported
                    // state rather than the clicks.
                    beeper.observeBeeperStarted()
                            .map { Actions.UpdateBeeperStateBeeper(it) as Action }
                            .takeUntilViewStopped(action)
                }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * A scan error clears loading and stores the error; other actions leave the state unchanged.
     */
    override fun reduceState(previousState: SignalDetailUIModel, action: Action) = previousState.run {
        when (action) {
            is Actions.OnScanError -> this.copy(loading = false, error = action.error)
            is Actions.UpdateBeeperStateBeeper -> this.copy(beeperOn = action.on)
            else -> this
        }
    }

    class Actions {
        class OnScanError(val error: Throwable) : Action
        class UpdateBeeperStateBeeper(val on: Boolean) : Action
    }

}
