package com.alvavia.lib.utils.intent

import android.content.Context
import android.content.Intent

/**
 * Creates a new [Intent] with the provided [action], and then applies
 * [builder] lambda on this newly created [Intent].
 */
inline fun intent(action: String? = null, builder: Intent.() -> Unit = {}) =
    Intent().apply {
        // A null action leaves any action set by the builder untouched.
        if (action != null) this.action = action
        // Runs after the action is set, so the builder can override it.
        builder()
    }

/**
 * Creates an [Intent] that is configured to be directed to target [T].
 *
 * Unlike [lazyIntentForTarget], this is not lazy.
 *
 * Example:
 * ```
 * startActivity(intentForTarget<SettingsActivity>())
 * ```
 *
 * @param T class that target of intent must point to
 * @param builder lambda command of [Intent] builder
 */
inline fun <reified T> Context.intentForTarget(builder: Intent.() -> Unit = {}) =
    Intent(this, T::class.java).apply { builder() }
