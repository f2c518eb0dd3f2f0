/*
 * Gives a view one lazily created CompositeDisposable for subscriptions that must end with the
 * view. The owner disposes it and resets it to null.
 */
package com.alvavia.common.ui.base.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.telnebex.view.util.ObservableViewUtils

interface BaseViewShared : ObservableViewUtils {

    var viewDisposable: CompositeDisposable?

    override fun disposeWithView(disposable: Disposable) {
        if (viewDisposable == null) viewDisposable = CompositeDisposable()
        viewDisposable?.add(disposable)
    }

    override fun disposeWithView(body: () -> Disposable) = disposeWithView(body())

}
