package com.alvavia.lib.unimvvm2.kodein

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

/**
 * A delegate implementation of ViewModel for android activity.
 * Since ViewModel is retained across configuration changes,
 * the created instance must be independent of activity context.
 * In other words, [KodeinReceiver.receiveKodein] and bind args will only be invoke once,
 * which is when the ViewModel first created.
 *
 * @param tag the target instance's tag that will be obtain from kodein instance
 */
inline fun <reified VM : ViewModel> FragmentActivity.viewModel(
  tag: Any? = null
): ViewModelDelegate<VM> = ViewModelDelegate(
  VM::class.java,
  obtainLazyKodeinFromThis(),
  tag,
  { ViewModelParams(ViewModelOwner.Activity(this), intent?.extras ?: Bundle.EMPTY) }
)
