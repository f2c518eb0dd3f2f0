/*
 * Reads a float from a dimen resource with `getFloat` on API 29+, and from a resolved `TypedValue`
 * before that.
 */
package com.alvavia.usurvey.ui.util.resources

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import androidx.annotation.DimenRes

fun Resources.getFloatCompat(@DimenRes dimenId: Int): Float = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) getFloat(dimenId) else
    TypedValue()
            .also { getValue(dimenId, it, true) }
            .float
