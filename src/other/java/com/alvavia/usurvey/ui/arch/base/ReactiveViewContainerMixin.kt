/*
 * Mixin interface that gives implementers extension functions to subscribe to RxJava Completable,
 * Flowable, Maybe, Observable and Single sources, with disposal tied to a DisposalState. Each
 * subscription can move delivery to the Android main thread and falls back to
 * DEFAULT_ERROR_CONSUMER when no error handler is given. The resulting Disposable is then passed
 * to reactiveHelper.scheduleDisposal. The lambda-taking overloads wrap Kotlin functions as Action
 * or Consumer and delegate to the first group. Implementers supply only reactiveHelper, and
 * lifecycleEvents forwards to it.
 */
package com.alvavia.usurvey.ui.arch.base

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

interface ReactiveViewContainerMixin {

    /**
     * Every subscribeUntil hands its Disposable to this helper, so when each subscription ends
     * depends on how the helper handles the given DisposalState.
     */
    val reactiveHelper: ReactiveViewContainerHelper

    val lifecycleEvents: Flowable<LifecycleEvent>
        get() = reactiveHelper.lifecycleEvents

    fun Completable.subscribeUntil(
        state: DisposalState,
        onComplete: Action,
        onError: Consumer<in Throwable>? = null,
        switchToMainThread: Boolean = true
    ) {
        // run picks either the observeOn-wrapped source or the source itself; with
        // switchToMainThread false, callbacks run on whatever thread the source emits on.
        val disposable = this.run {
            if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this
        }.subscribe(onComplete, onError ?: DEFAULT_ERROR_CONSUMER)

        // The subscription is already active when it is handed over, so events can arrive before
        // the helper registers it.
        reactiveHelper.scheduleDisposal(disposable, state)
    }

    fun <T> Flowable<T>.subscribeUntil(
        state: DisposalState,
        onNext: Consumer<in T>,
        onError: Consumer<in Throwable>? = null,
        onComplete: Action? = null,
        switchToMainThread: Boolean = true
    ) {
        // A missing onComplete becomes an empty Action, so completion is ignored while errors
        // still reach a consumer.
        val disposable = this.run {
            if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this
        }.subscribe(onNext, onError ?: DEFAULT_ERROR_CONSUMER, onComplete ?: Action { })

        reactiveHelper.scheduleDisposal(disposable, state)
    }

    /**
     * onComplete is required here because a Maybe can finish without emitting a value, and then
     * only onComplete is called.
     */
    fun <T> Maybe<T>.subscribeUntil(
        state: DisposalState,
        onSuccess: Consumer<in T>,
        onComplete: Action,
        onError: Consumer<in Throwable>? = null,
        switchToMainThread: Boolean = true
    ) {
        val disposable = this.run {
            if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this
        }.subscribe(onSuccess, onError ?: DEFAULT_ERROR_CONSUMER, onComplete)

        reactiveHelper.scheduleDisposal(disposable, state)
    }

    fun <T> Observable<T>.subscribeUntil(
        state: DisposalState,
        onNext: Consumer<in T>,
        onError: Consumer<in Throwable>? = null,
        onComplete: Action? = null,
        switchToMainThread: Boolean = true
    ) {
        val disposable = this.run {
            if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this
        }.subscribe(onNext, onError ?: DEFAULT_ERROR_CONSUMER, onComplete ?: Action { })

        reactiveHelper.scheduleDisposal(disposable, state)
    }

    fun <T> Single<T>.subscribeUntil(
        state: DisposalState,
        onSuccess: Consumer<in T>,
        onError: Consumer<in Throwable>? = null,
        switchToMainThread: Boolean = true
    ) {
        val disposable = this.run {
            if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this
        }.subscribe(onSuccess, onError ?: DEFAULT_ERROR_CONSUMER)

        reactiveHelper.scheduleDisposal(disposable, state)
    }

    /**
     * Private helpers wrap Kotlin function types in the RxJava SAM types so the lambda overloads
     * can reuse the Action and Consumer versions.
     */
    private fun <T> ((T) -> Unit).consumer(): Consumer<T> = Consumer(this)

    private fun (() -> Unit).action(): Action = Action(this)

    fun Completable.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onComplete: () -> Unit
    ) {
        // The main callback is the last parameter so a call such as
        // completable.subscribeUntil(state) { } works as a trailing lambda; a null onError stays
        // null, so the delegate substitutes DEFAULT_ERROR_CONSUMER.
        subscribeUntil(state, onComplete.action(), onError?.consumer(), switchToMainThread)
    }

    fun <T> Flowable<T>.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onNext: (T) -> Unit
    ) {
        subscribeUntil(state, onNext.consumer(), onError?.consumer(), onComplete?.action(), switchToMainThread)
    }

    fun <T> Maybe<T>.subscribeUntil(
        state: DisposalState,
        onComplete: () -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onSuccess: (T) -> Unit
    ) {
        // The argument order changes here because the Consumer-based Maybe overload takes
        // onComplete before onError.
        subscribeUntil(state, onSuccess.consumer(), onComplete.action(), onError?.consumer(), switchToMainThread)
    }

    fun <T> Observable<T>.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onNext: (T) -> Unit
    ) {
        subscribeUntil(state, onNext.consumer(), onError?.consumer(), onComplete?.action(), switchToMainThread)
    }

    fun <T> Single<T>.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onSuccess: (T) -> Unit
    ) {
        subscribeUntil(state, onSuccess.consumer(), onError?.consumer(), switchToMainThread)
    }

}
