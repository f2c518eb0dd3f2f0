/*
 * On each call, builds a ViewModelProvider tied to the fragment's ViewModelStore that uses the
 * given factory to create view models not yet stored.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment

class ViewModelProviderCreator(private val fragment: Fragment) : (ViewModelProvider.Factory) -> ViewModelProvider {
    override fun invoke(f: ViewModelProvider.Factory): ViewModelProvider = ViewModelProviders.of(fragment, f)
}
