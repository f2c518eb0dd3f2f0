package com.alvavia.lib.unimvvm2.view

import android.os.Bundle
import android.view.View

/**
 * Representation of a View that have a *unique viewType*.
 */
interface UnifiedView {
    fun setView(layoutId: Int)
    fun setView(view: View)

    val layoutResId: Int
    fun viewFactory(savedInstanceState: Bundle?): View? = null


    /**
     * Prepare and configure view component
     * No implementation by default, please override function if you need some view preparation here.
     *
     * @param savedInstanceState bundle for restore state
     */
    fun prepareView(savedInstanceState: Bundle?) { }

    /**
     * Create view at once, from the layout resource if set, otherwise from [viewFactory]
     *
     * @param savedInstanceState bundle for restore state
     */
    fun createView(savedInstanceState: Bundle?) {
        // A layout resource takes precedence over viewFactory; viewFactory is consulted only when
        // layoutResId equals NO_LAYOUT.
        if (layoutResId != NO_LAYOUT) {
            setView(layoutResId)
        } else {
            // A null from viewFactory leaves the view unset.
            viewFactory(savedInstanceState)?.let { setView(it) }
        }
    }

    companion object {
        /**
         * A sentinel for "no layout resource"; -1 cannot collide with a valid resource id.
         */
        const val NO_LAYOUT = -1
    }
}
