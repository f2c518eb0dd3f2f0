package com.alvavia.lib.unimvvm2.view

import android.os.Bundle

/**
 * Representation of a [UnifiedView] that is connected to a view model.
 */
interface UnifiedStatefulView: UnifiedView {

    /**
     * Initial callback when ViewModel connected to the view.
     * Should provide initial render-state here.
     *
     * @param savedInstanceState bundle for restore state
     */
    fun onViewModelConnected(savedInstanceState: Bundle?) {}


    /**
     * Register all request emitters
     *
     * @param savedInstanceState bundle for restore state
     */
    fun registerRequestEmitters(savedInstanceState: Bundle?) {}

}
