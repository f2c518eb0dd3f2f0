package com.alvavia.usurvey.ui.arch.base.dialog

import android.os.Bundle
import com.alvavia.lib.unimvvm2.view.StatefulView
import com.alvavia.lib.unimvvm2.view.UnifiedView
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

/**
 * Base dialog fragment bound to its ViewModel for the lifetime of the fragment.
 *
 * [VM] is generic parameter of related ViewModel
 */
abstract class BaseStatefulDialogFragment<VM : SealedViewModel<*, *>> : BaseReactiveDialogFragment(),
    StatefulView<VM>, UnifiedView {

    abstract override val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses can read saved state here, before the first binding.
        onBeforeBindToViewModel(savedInstanceState)
        bindToViewModel(viewModel)
    }

    open fun onBeforeBindToViewModel(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        // Unbinding in onDestroy matches binding in onCreate, so the binding outlives view
        // recreation.
        unbindFromViewModel(viewModel)
        super.onDestroy()
    }
}
