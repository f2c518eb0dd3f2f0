/*
 * Returns the fragment's Context on each call; requireContext throws when the fragment is not
 * attached.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.content.Context
import android.support.v4.app.Fragment

class ViewModelContextProvider(private val fragment: Fragment) : () -> Context {
    override fun invoke(): Context = fragment.requireContext()
}
