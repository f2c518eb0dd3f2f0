/*
 * Starts activities from an intent-building lambda, which receives the fragment's context at
 * launch time; requireContext throws if the fragment has no context.
 */
package com.alvavia.lib.utils.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

@JvmOverloads
fun Fragment.startActivityForResult(intent: Context.() -> Intent, requestCode: Int, options: Bundle? = null) {
  startActivityForResult(requireContext().intent(), requestCode, options)
}

@JvmOverloads
fun Fragment.startActivity(intent: Context.() -> Intent, options: Bundle? = null) {
  // Passing -1 as the request code is the platform convention for not expecting a result.
  startActivityForResult(intent, -1, options)
}
