/*
 * Forwards every event from an Observer subscription into an Emitter, and keeps the upstream
 * disposables so the owner can cancel them.
 */
package com.alvavia.discovery3.base.util.rx

import io.reactivex.Emitter
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class BridgeObserver<T : Any>(
        private val emitter: Emitter<T>
) : Observer<T> {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onSubscribe(disposable: Disposable) {
        when {
            // Once dispose() has run, a new subscription throws IllegalStateException instead of
            // being added.
            compositeDisposable.isDisposed -> throw IllegalStateException("Observe is disposed")
            else -> compositeDisposable.add(disposable)
        }
    }

    override fun onNext(value: T) = emitter.onNext(value)

    override fun onComplete() = emitter.onComplete()

    override fun onError(error: Throwable) = emitter.onError(error)

    fun dispose() = compositeDisposable.dispose()
}
