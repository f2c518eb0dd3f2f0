/*
 * Helpers for running fragment transactions and chaining argument setup onto a fragment. Both
 * transaction helpers apply the caller's body and then commit, either synchronously or
 * asynchronously.
 */
package com.alvavia.lib.utils.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alvavia.lib.utils.data.emptyBundle

/**
 * When fragmentManager is null, the body never runs and nothing is committed.
 */
inline fun Fragment.fragmentTransaction(commitNow: Boolean = false, body: FragmentTransaction.() -> Unit) {
  fragmentManager
    ?.beginTransaction()
    ?.apply(body)?.apply {
      if (commitNow) commitNow()
      else commit()
    }
}

inline fun Fragment.childFragmentTransaction(commitNow: Boolean = false, body: FragmentTransaction.() -> Unit) {
  with(childFragmentManager) {
    beginTransaction().apply(body).apply {
      if (commitNow) commitNow()
      else commit()
    }
  }
}

/**
 * Returns the receiver with its concrete type so it can be chained after construction.
 */
fun <T : Fragment> T.withArguments(bundle: Bundle): T {
  arguments = bundle
  return this
}

/**
 * An intent without extras gets an empty bundle, so arguments never become null here.
 */
fun <T : Fragment> T.withArgumentsFrom(intent: Intent): T = withArguments(intent.extras ?: emptyBundle())
fun <T : Fragment> T.withArgumentsFrom(activity: Activity): T = withArgumentsFrom(activity.intent)
