/*
 * Lets a presenter send one-off UI actions to its view. Actions from the middleware chain and from
 * dispatchAction both go into one subject that the view observes. Because it is a PublishSubject,
 * an observer sees only actions emitted after it subscribes.
 */
package com.alvavia.common.ui.presenter

import com.alvavia.usurvey.utility.toEmpty
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action

abstract class BaseUIActionsPresenter<M> : BasePresenter<M>() {

    protected open val uiActions: Subject<Action> = PublishSubject.create()

    // Forwards every action to the UI action stream and emits nothing further
    private val uiActionsTransformer = StateStoreTransformer<Action, Action>(
        events = { events, _ ->
            events
                .doOnNext { uiActions.onNext(it) }
                .toEmpty()
        }
    )

    /**
     * Appended after the inherited middleware, so the inherited entries keep their order and run
     * first.
     */
    override val middleware: Array<StateStoreTransformer<Action, Action>> =
        arrayOf(*super.middleware, uiActionsTransformer)

    fun dispatchAction(uiAction: Action) {
        uiActions.onNext(uiAction)
    }

    fun observeUiActions(): Observable<Action> = uiActions
}
