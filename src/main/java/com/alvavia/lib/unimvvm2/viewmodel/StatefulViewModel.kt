/*
 * Saves a Parcelable state supplied by a subclass into a Bundle under a per-class key, and on
 * restore passes it back to restoreState.
 */
package com.alvavia.lib.unimvvm2.viewmodel

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.ViewModel

abstract class StatefulViewModel : ViewModel() {

    protected open val state: Parcelable? = null

    /**
     * A subclass named Foo gets the key Foo#viewmodel_state.
     */
    private val stateKey by lazy {
        "${this::class.java.simpleName}#viewmodel_state"
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // A missing key or a saved null state skips restoreState.
        if (savedInstanceState.containsKey(stateKey)){
            (savedInstanceState.getParcelable<Parcelable>(stateKey))?.let {state->
                restoreState(state)
            }
        }
    }

    protected open fun restoreState(state: Parcelable) {
        //no implement
    }

    fun onSaveInstanceState(outBundle: Bundle) {
        outBundle.putParcelable(stateKey, state)
    }
}
