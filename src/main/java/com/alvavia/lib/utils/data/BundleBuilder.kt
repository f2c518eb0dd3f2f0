/*
 * Creates bundles: the shared platform empty instance, a fresh one, or a fresh one filled in place
 * by a builder block.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle

fun emptyBundle(): Bundle = Bundle.EMPTY

fun bundle(): Bundle = Bundle()

@Suppress("NOTHING_TO_INLINE")
inline fun bundle(builder: Bundle.() -> Unit): Bundle {
    val newBundle = Bundle()
    builder(newBundle)
    return newBundle
}
