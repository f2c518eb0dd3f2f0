/*
 * Holds a Context paired with an Intent as one broadcast value.
 */
package com.alvavia.lib.utils.rx.observable.android

import android.content.Context
import android.content.Intent

data class Broadcast(
        val context: Context,
        val intent: Intent
)
