/*
 * Gives activities a ReactiveActivityHelper and shortcuts that register a Disposable with it,
 * tagged DESTROYED, STOPPED or PAUSED to choose the lifecycle point for disposal.
 */
package com.alvavia.usurvey.ui.arch.activity

import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.ReactiveActivityHelper
import com.alvavia.usurvey.ui.arch.ReactiveViewContainerMixin
import io.reactivex.disposables.Disposable

abstract class BaseReactiveActivity : BaseActivity(), ReactiveViewContainerMixin {

    /**
     * Because of lazy, the helper is built on first access, once the activity instance already
     * exists.
     */
    override val reactiveHelper: ReactiveActivityHelper by lazy {
        ReactiveActivityHelper(this)
    }

    protected fun disposeOnDestroy(disposable: Disposable) {
        reactiveHelper.scheduleDisposal(disposable, DisposalState.DESTROYED)
    }

    protected fun disposeOnStop(disposable: Disposable) {
        reactiveHelper.scheduleDisposal(disposable, DisposalState.STOPPED)
    }

    protected fun disposeOnPause(disposable: Disposable) {
        reactiveHelper.scheduleDisposal(disposable, DisposalState.PAUSED)
    }

}
