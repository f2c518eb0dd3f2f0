/*
 * Gives a view model typed access to a parent ViewModel instance.
 */
package com.alvavia.lib.unimvvm2.viewmodel

import androidx.lifecycle.ViewModel

interface ChildViewModel<P : ViewModel> {
    val parentViewModel: P
}
