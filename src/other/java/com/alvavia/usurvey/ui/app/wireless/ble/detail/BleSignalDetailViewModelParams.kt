/*
 * Builds view-model parameters owned by the given fragment, passing its arguments or an empty
 * Bundle when it has none.
 */
package com.alvavia.usurvey.ui.app.wireless.ble.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams

class BleSignalDetailViewModelParams(private val fragment: Fragment) : (() -> ViewModelParams) {
    override fun invoke() = ViewModelParams(
        ViewModelOwner.Fragment(fragment),
        fragment.arguments ?: Bundle.EMPTY,
    )
}
