/*
 * Subscribes to the presenter's UI action stream while the fragment is started and hands each
 * action, or a stream error, to overridable hooks on the main thread. Because onStop disposes the
 * subscription made in onStart, actions emitted while the fragment is stopped are not delivered to
 * it. UI events can also be dispatched to this fragment and to its parent.
 */
package com.alvavia.common.ui.fragment

import com.alvavia.common.ui.presenter.BaseUIActionsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import org.telnebex.state.model.Action
import org.telnebex.view.model.UiEvent

abstract class BaseUIActionFragment<M, P : BaseUIActionsPresenter<M>> : BaseModelFragment<M, P>() {

    private var mUiActionsDisposable: Disposable? = null

    override fun onStart() {
        super.onStart()
        mUiActionsDisposable = presenter.observeUiActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                processUIActionStreamError(it)
            }, onNext = {
                onUIAction(it)
            })
    }

    override fun onStop() {
        super.onStop()
        mUiActionsDisposable?.dispose()
    }

    open fun processUIActionStreamError(throwable: Throwable) {}
    open fun onUIAction(uiAction: Action) {}

    fun dispatchToTree(event: UiEvent) {
        // Dispatches here first, then to the parent only if it is a BaseModelFragment; any other
        // parent, or none, gets nothing.
        dispatch(event)
        (parentFragment as? BaseModelFragment<*, *>)?.dispatch(event)
    }

    fun dispatchToTree(): Consumer<UiEvent> = Consumer { dispatchToTree(it) }
}
