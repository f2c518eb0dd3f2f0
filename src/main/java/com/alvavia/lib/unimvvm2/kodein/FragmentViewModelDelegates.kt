package com.alvavia.lib.unimvvm2.kodein

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A delegate implementation of ViewModel for android fragment.
 *
 * By default the ViewModel is owned by the fragment itself, so communication between sibling fragments
 * will not be able to scope properly in this case.
 *
 * With [retrieveFromParent] enabled, the ViewModel is retrieved from the parent scope
 * (the parent fragment, or the activity if there is none), so it can be shared across sibling fragments.
 *
 * parent ref: [Fragment.getParentFragment]
 *
 * @param tag the target instance's tag that will be obtain from kodein instance
 * @param retrieveFromParent whether to enable parent retrieval feature, default is [false]
 */
inline fun <reified VM : ViewModel> Fragment.viewModel(
  tag: Any? = null,
  retrieveFromParent: Boolean = false
): ViewModelDelegate<VM> = ViewModelDelegate(
  VM::class.java,
  obtainLazyKodeinFromThis(),
  tag,
  { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
  retrieveFromParent
)
