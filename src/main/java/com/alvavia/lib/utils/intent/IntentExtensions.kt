package com.alvavia.lib.utils.intent

import android.content.Context
import android.content.Intent

/**
 * Checks if [Intent] can resolve to some activity.
 *
 * It can be passed to [Activity.startActivity]. If [Intent] cannot be
 * resolved into activity, starting it would crash [Activity].
 */
fun Intent.isActivityResolvable(context: Context): Boolean {
    // Null means no installed activity matches the intent's action, data and categories.
    return resolveActivity(context.packageManager) != null
}
