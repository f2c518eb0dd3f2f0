/*
 * Builds an IntentFilter holding every given action, or none.
 */
package com.alvavia.lib.utils.intent

import android.content.IntentFilter

fun intentFilterOf(
    vararg actions: String
) = IntentFilter().apply {
    actions.forEach(::addAction)
}
