/*
 * Adds three lazily created CompositeDisposable containers to the bottom sheet base. Subscriptions
 * registered through the protected helpers are disposed when onPause, onStop or onDestroy runs.
 */
package com.alvavia.usurvey.ui.arch.base.dialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseReactiveBSFragment : BaseBSFragment() {

    private var onDestroyDisposable: CompositeDisposable? = null
    private var onStopDisposable: CompositeDisposable? = null
    private var onPauseDisposable: CompositeDisposable? = null

    override fun onStart() {
        super.onStart()
        // A disposed CompositeDisposable disposes anything added later at once, so it is dropped
        // here and the next disposeOnStop creates a fresh container.
        if (onStopDisposable?.isDisposed == true)
            onStopDisposable = null
    }

    override fun onResume() {
        super.onResume()
        // Same reset as in onStart, for the pause container.
        if (onPauseDisposable?.isDisposed == true)
            onPauseDisposable = null
    }

    override fun onPause() {
        onPauseDisposable?.dispose()
        super.onPause()
    }

    override fun onStop() {
        onStopDisposable?.dispose()
        super.onStop()
    }

    override fun onDestroy() {
        onDestroyDisposable?.dispose()
        super.onDestroy()
    }

    protected fun disposeOnDestroy(disposable: Disposable) {
        if (onDestroyDisposable == null)
            onDestroyDisposable = CompositeDisposable()

        // Adding to a disposed container disposes the item immediately. For example, calling
        // disposeOnStop after onStop but before onStart ends that subscription at once.
        onDestroyDisposable?.add(disposable)
    }

    protected fun disposeOnStop(disposable: Disposable) {
        if (onStopDisposable == null)
            onStopDisposable = CompositeDisposable()

        onStopDisposable?.add(disposable)
    }

    protected fun disposeOnPause(disposable: Disposable) {
        if (onPauseDisposable == null)
            onPauseDisposable = CompositeDisposable()

        onPauseDisposable?.add(disposable)
    }
}
