/*
 * Wraps a binding between a view and a view model in an Observable: subscribing binds the view
 * model and disposing unbinds it.
 */
package com.alvavia.lib.unimvvm2.view

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

import io.reactivex.Observable
import io.reactivex.Observer

class BindViewWithViewModelObservable(
    private val view: StatefulView,
    private val viewModel: SealedViewModel<*, *>
) : Observable<Unit>() {
    /**
     * Because of share(), only the first subscriber binds and the last disposal unbinds;
     * subscribing again after that binds again.
     */
    private val innerObservable = Observable.create<Unit> {
        view.bindToViewModel(viewModel)
        it.setCancellable { view.unbindFromViewModel(viewModel) }
    }.share()

    override fun subscribeActual(observer: Observer<in Unit>) {
        innerObservable.subscribe(observer)
    }
}
