package com.alvavia.lib.utils.intent

import android.content.Context
import android.content.Intent

/**
 * Returns a function that, given a [Context], creates an [Intent] that
 * targets [T] and applies [intentBuilder] to it.
 *
 * @param intentBuilder a lambda command of [Intent] builder
 */
inline fun <reified T> lazyIntentForTarget(
    noinline intentBuilder: Intent.() -> Unit = {}
) = lazyIntentBuilder {
    // The Context is supplied only when the returned function is called, so the Intent is built
    // then, once per call.
    Intent(it, T::class.java).apply { intentBuilder() }
}

/**
 * @param builder creates an [Intent] from the supplied [Context]
 */
fun lazyIntentBuilder(builder: (Context) -> Intent): (Context) -> Intent {

    // Returns the builder unchanged; this only fixes the (Context) -> Intent type.
    return builder
}
