/*
 * Turns a LifecycleOwner's callbacks into a stream of LifecycleEvent values. It also disposes
 * RxJava subscriptions grouped by the DisposalState at which each should end. The observer
 * registered in init publishes each event and then disposes the matching group. ON_DESTROY also
 * clears the VIEW_DESTROYED and DESTROYED groups and completes the stream, so later subscribers
 * receive only completion.
 */
package com.alvavia.usurvey.ui.arch.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class ReactiveViewContainerHelper(lifecycleOwner: LifecycleOwner) {

    /**
     * A PublishProcessor replays nothing, so each subscriber sees only the events emitted after it
     * subscribes.
     */
    protected val lifecycleEventProcessor = PublishProcessor.create<LifecycleEvent>()!!
    private val disposables = mutableMapOf<DisposalState, CompositeDisposable>()

    val lifecycleEvents: Flowable<LifecycleEvent> = lifecycleEventProcessor

    /**
     * Creates the group on first use. Because a group is removed when it is disposed, a
     * subscription scheduled for PAUSED after one pause is released at the next pause.
     */
    fun scheduleDisposal(disposable: Disposable, state: DisposalState) {
        (disposables[state] ?: newCompositeDisposable(state)).add(disposable)
    }

    private fun newCompositeDisposable(state: DisposalState): CompositeDisposable {
        // This check holds when called from scheduleDisposal, which reaches here only when the
        // state has no group.
        check(!disposables.containsKey(state)) { "$state already has disposable!" }

        return CompositeDisposable().apply {
            disposables[state] = this
        }
    }

    protected fun disposeAll(state: DisposalState) {
        // Does nothing when the state has no group. Removing the group lets a fresh one be created
        // later, since a disposed CompositeDisposable would dispose anything added to it
        // immediately.
        disposables.remove(state)?.dispose()
    }

    private val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            lifecycleEventProcessor.onNext(LifecycleEvent.CREATE)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            lifecycleEventProcessor.onNext(LifecycleEvent.START)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResumed() {
            lifecycleEventProcessor.onNext(LifecycleEvent.RESUME)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPaused() {
            lifecycleEventProcessor.onNext(LifecycleEvent.PAUSE)
            disposeAll(DisposalState.PAUSED)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStopped() {
            lifecycleEventProcessor.onNext(LifecycleEvent.STOP)
            disposeAll(DisposalState.STOPPED)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyed() {
            lifecycleEventProcessor.onNext(LifecycleEvent.DESTROY)
            disposeAll(DisposalState.VIEW_DESTROYED)
            disposeAll(DisposalState.DESTROYED)
            // Completion comes last so that subscribers receive DESTROY before the stream ends.
            lifecycleEventProcessor.onComplete()
        }
    }

    init {
        // If the owner is already past CREATED, androidx dispatches the earlier events to a newly
        // added observer, so CREATE and the events after it are still published.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }
}
