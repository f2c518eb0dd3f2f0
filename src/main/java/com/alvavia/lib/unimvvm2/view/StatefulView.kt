package com.alvavia.lib.unimvvm2.view

import androidx.lifecycle.LifecycleOwner

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

import io.reactivex.Observable

/**
 * Representation of a View that have state.
 *
 * View can bind to single view model : [SealedViewModel] for state management
 */
interface StatefulView : LifecycleOwner {

    /**
     * Bind view to a view model
     *
     * @param viewModel view model
     */
    fun bindToViewModel(viewModel: SealedViewModel<*, *>) {
        // The lifecycle is set before adding the observer, because addObserver can replay
        // lifecycle events to the view model right away.
        viewModel.setLifecycle(lifecycle)
        lifecycle.addObserver(viewModel)
    }

    /**
     * Bind to view model
     *
     * @param viewModel view model
     * @return Observable that binds on subscribe and unbinds on dispose
     */
    fun bindToViewModelObservable(viewModel: SealedViewModel<*, *>): Observable<Unit> {
        return BindViewWithViewModelObservable(this, viewModel)
    }

    /**
     * Unbind from view model
     *
     * @param viewModel view model
     */
    fun unbindFromViewModel(viewModel: SealedViewModel<*, *>) {
        // Removing the observer comes before clearing the lifecycle, so no event reaches the view
        // model while its lifecycle is null.
        lifecycle.removeObserver(viewModel)
        viewModel.setLifecycle(null)
    }


}
