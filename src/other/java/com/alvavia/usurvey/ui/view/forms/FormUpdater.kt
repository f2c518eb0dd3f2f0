/*
 * Lets a fragment fill a form from an observable. Each emission first tears down the listeners
 * that watch user edits, then applies the data, then rebuilds those listeners through
 * setupConfigurationFormChangeObservers. The edit listeners share one CompositeDisposable that is
 * created when first needed. The form subscription itself goes to reactiveHelper, which disposes
 * of it at the given state.
 */
package com.alvavia.usurvey.ui.view.forms

import com.alvavia.lib.unimvvm2.util.rxjava.observeOnMainThread
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.ReactiveFragmentHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

interface FormUpdater {
    val reactiveHelper: ReactiveFragmentHelper
    var onConfigurationChangedDisposable: CompositeDisposable?

    fun setupConfigurationFormChangeObservers()

    fun <T> Observable<T>.observeFormChangeBy(consumer: (T) -> Unit) {
        disposeOnConfigurationChange(observeOnMainThread().subscribe { consumer(it) })
    }

    fun disposeConfigurationViewChangeObservers() {
        onConfigurationChangedDisposable?.dispose()
        onConfigurationChangedDisposable = null
    }

    fun disposeOnConfigurationChange(disposable: Disposable) {
        // Created on demand because a disposed CompositeDisposable stays disposed; once it has
        // been cleared to null, the next add starts a fresh one.
        if (onConfigurationChangedDisposable == null) onConfigurationChangedDisposable = CompositeDisposable()
        onConfigurationChangedDisposable?.add(disposable)
    }

    fun <T : Any> Observable<T>.updateForm(until: DisposalState, consumer: Consumer<in T>) {
        reactiveHelper.scheduleDisposal(
                this
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Removing the edit listeners first means values written by consumer
                            // are not observed as form changes.
                            disposeConfigurationViewChangeObservers()
                            consumer.accept(it)
                            setupConfigurationFormChangeObservers()
                        }, { t -> if (t != null) Timber.e(t, "Form error") else Timber.e("Form error") }, {}),
                until
        )
    }
}
