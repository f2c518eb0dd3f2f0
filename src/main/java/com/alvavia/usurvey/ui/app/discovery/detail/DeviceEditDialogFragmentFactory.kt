/*
 * Declares a single-method factory that builds a dialog fragment for a MAC string.
 */
package com.alvavia.usurvey.ui.app.discovery.detail

import androidx.fragment.app.DialogFragment

fun interface DeviceEditDialogFragmentFactory {

    fun newFragment(mac: String): DialogFragment
}
