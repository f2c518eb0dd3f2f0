/*
 * Binds RxJava subscriptions to a view container's lifecycle. Each subscribeUntil overload can
 * move delivery to the Android main thread, subscribes with the given callbacks, and passes the
 * resulting Disposable to reactiveHelper.scheduleDisposal along with a DisposalState. Overloads
 * come in pairs per stream type: one takes RxJava Consumer and Action objects and does the work,
 * and the other takes Kotlin lambdas, wraps them through the private consumer and action
 * functions, and delegates. A missing error callback falls back to DEFAULT_ERROR_CONSUMER, which
 * logs through Timber and rethrows. The stream-first and infix shorthands at the end always switch
 * to the main thread.
 */
package com.alvavia.usurvey.ui.arch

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
     * Supplied by the implementer, it receives every Disposable created by these overloads
     * together with the state at which it should be disposed.
     */
    val reactiveHelper: ReactiveViewContainerHelper

    fun getLifecycleEvents(): Flowable<LifecycleEvent> = reactiveHelper.lifecycleEvents


    /**
     * Passing switchToMainThread = false leaves callbacks on whatever thread the upstream emits
     * on. A null onComplete becomes a no-op Action, while a null onError becomes
     * DEFAULT_ERROR_CONSUMER, so an unhandled error is logged and rethrown instead of being
     * dropped.
     */
    fun <T> Flowable<T>.subscribeUntil(
        state: DisposalState,
        onNext: Consumer<in T>,
        onError: Consumer<in Throwable>? = null,
        onComplete: Action? = null,
        switchToMainThread: Boolean = true
    ) {
        (if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this)
            .subscribe(
                onNext,
                (onError ?: DEFAULT_ERROR_CONSUMER) as Consumer<in Throwable>,
                onComplete ?: Action {}
            )
            .also { disposable -> reactiveHelper.scheduleDisposal(disposable, state) }

    }

    /**
     * onNext is the last parameter so callers can pass it as a trailing lambda, e.g.
     * flow.subscribeUntil(DisposalState.VIEW_DESTROYED) { render(it) }.
     */
    fun <T> Flowable<T>.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onNext: (T) -> Unit
    ) {
        // Because a Consumer sits in second position, this call resolves to the Consumer-based
        // overload rather than back into this one.
        subscribeUntil(
            state,
            consumer(onNext),
            onError?.let { consumer(it) },
            onComplete?.let { action(it) },
            switchToMainThread
        )
    }

    /**
     * Unlike the Flowable form, onComplete is required, because a Maybe can finish without a
     * value. onSuccess and onComplete are alternative outcomes, and only one of them runs.
     */
    fun <T> Maybe<T>.subscribeUntil(
        state: DisposalState,
        onSuccess: Consumer<in T>,
        onComplete: Action,
        onError: Consumer<in Throwable>? = null,
        switchToMainThread: Boolean = true
    ) {
        (if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this)
            .subscribe(
                onSuccess,
                (onError ?: DEFAULT_ERROR_CONSUMER) as Consumer<in Throwable>,
                onComplete
            )
            .also { reactiveHelper.scheduleDisposal(it, state) }
    }

    fun <T> Maybe<T>.subscribeUntil(
        state: DisposalState,
        onComplete: () -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onSuccess: (T) -> Unit
    ) {
        subscribeUntil(
            state,
            consumer(onSuccess),
            action(onComplete),
            onError?.let { consumer(it) },
            switchToMainThread
        )
    }

    fun <T> Observable<T>.subscribeUntil(
        state: DisposalState,
        onError: Consumer<in Throwable>? = null,
        onComplete: Action? = null,
        switchToMainThread: Boolean = true,
        onNext: Consumer<in T>
    ) {
        (if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this)
            .subscribe(
                onNext,
                (onError ?: DEFAULT_ERROR_CONSUMER) as Consumer<in Throwable>,
                onComplete ?: Action {}
            )
            .also { reactiveHelper.scheduleDisposal(it, state) }
    }

    /**
     * Arguments follow the Consumer overload's positional order, with the wrapped onNext last to
     * match its trailing parameter.
     */
    fun <T> Observable<T>.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onNext: (T) -> Unit
    ) {
        subscribeUntil(
            state,
            onError?.let { consumer(it) },
            onComplete?.let { action(it) },
            switchToMainThread,
            consumer(onNext)
        )
    }

    /**
     * A Single either succeeds or fails, so there is no completion callback and no no-op default
     * is needed.
     */
    fun <T> Single<T>.subscribeUntil(
        state: DisposalState,
        onSuccess: Consumer<in T>,
        onError: Consumer<in Throwable>? = null,
        switchToMainThread: Boolean = true
    ) {
        (if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this)
            .subscribe(
                onSuccess,
                (onError ?: DEFAULT_ERROR_CONSUMER) as Consumer<in Throwable>
            )
            .also { d -> reactiveHelper.scheduleDisposal(d, state) }
    }

    fun <T> Single<T>.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onSuccess: (T) -> Unit
    ) {
        subscribeUntil(
            state,
            consumer(onSuccess),
            onError?.let { consumer(it) },
            switchToMainThread
        )
    }

    /**
     * Completable's subscribe takes the completion Action first and then the error consumer.
     */
    fun Completable.subscribeUntil(
        state: DisposalState,
        onComplete: Action,
        onError: Consumer<in Throwable>? = null,
        switchToMainThread: Boolean = true
    ) {
        (if (switchToMainThread) observeOn(AndroidSchedulers.mainThread()) else this)
            .subscribe(
                onComplete,
                (onError ?: DEFAULT_ERROR_CONSUMER) as Consumer<in Throwable>
            ).also {
                reactiveHelper.scheduleDisposal(it, state)
            }
    }

    fun Completable.subscribeUntil(
        state: DisposalState,
        onError: ((Throwable) -> Unit)? = null,
        switchToMainThread: Boolean = true,
        onComplete: () -> Unit
    ) {
        subscribeUntil(
            state,
            action(onComplete),
            onError?.let { consumer(it) },
            switchToMainThread
        )
    }

    /**
     * Stream-first forms the screen fragments call: onViewThread runs on the main thread until
     * the given state is reached.
     */
    fun <T> subscribeUntil(stream: Observable<T>, state: DisposalState, onViewThread: Consumer<in T>) =
        stream.subscribeUntil(state, null, null, true, onViewThread)

    /**
     * Wraps the lambda and defers to the Consumer stream-first form, so error handling and
     * main-thread delivery stay the same.
     */
    fun <T> subscribeUntil(stream: Observable<T>, state: DisposalState, onViewThread: (T) -> Unit) =
        subscribeUntil(stream, state, consumer(onViewThread))

    /**
     * There is no Consumer twin for Flowable. The wrapped lambda in second position selects the
     * Consumer-based Flowable extension, which uses its default main-thread switch.
     */
    fun <T> subscribeUntil(stream: Flowable<T>, state: DisposalState, onViewThread: (T) -> Unit) =
        stream.subscribeUntil(state, consumer(onViewThread))

    /**
     * Lets a fragment write stream untilDestroyView { show(it) }, with the subscription handed
     * over for disposal at VIEW_DESTROYED.
     */
    infix fun <T> Observable<T>.untilDestroyView(onViewThread: (T) -> Unit) =
        subscribeUntil(this, DisposalState.VIEW_DESTROYED, onViewThread)

    infix fun <T> Flowable<T>.untilDestroyView(onViewThread: (T) -> Unit) =
        subscribeUntil(this, DisposalState.VIEW_DESTROYED, onViewThread)

    /**
     * These adapters turn Kotlin function types into RxJava functional interfaces. They are
     * private, so only the overloads in this interface use them.
     */
    private fun <T> consumer(onNext: (T) -> Unit): Consumer<T> = Consumer { t -> onNext.invoke(t) }

    private fun action(onComplete: () -> Unit): Action = Action { onComplete.invoke() }
}
