package com.alvavia.lib.unimvvm2.view

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

/**
 * Representation of a [StatefulView] where there is
 * *one and only one primary [SealedViewModel]* for the view.
 */
interface PrimaryModelStatefulView<VM : SealedViewModel<*, *>> : StatefulView {
    /**
     * The one view model this view binds to.
     */
    val primaryViewModel: VM
}
