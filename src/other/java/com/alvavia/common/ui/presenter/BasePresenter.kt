/*
 * Base presenter that takes its Kodein dependency graph from GodKodeinHolder when constructed and
 * logs stream errors through Timber.
 */
package com.alvavia.common.ui.presenter

import com.alvavia.usurvey.di.GodKodeinHolder
import org.kodein.di.Kodein
import org.telnebex.presenter.Presenter
import timber.log.Timber

abstract class BasePresenter<M> : Presenter<M>() {

    open val dependencyGraph: Kodein = GodKodeinHolder.activeKodein()

    override fun onErrorInStream(error: Throwable) {
        Timber.e(error, "onErrorInStream")
    }
}
