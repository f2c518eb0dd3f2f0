/*
 * Builds a fragment transaction from a caller's lambda and commits it, either synchronously or
 * scheduled.
 */
package com.alvavia.lib.utils.activity

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/**
 * Fragment transaction convenience extension method
 */
inline fun FragmentActivity.fragmentTransaction(
    commitNow: Boolean = false,
    body: FragmentTransaction.() -> Unit
) {
    val trx = supportFragmentManager.beginTransaction().apply { body() }
    // commitNow runs the transaction before returning; commit only schedules it to run later.
    if (commitNow)
        trx.commitNow()
    else
        trx.commit()
}
