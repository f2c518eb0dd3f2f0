/*
 * Converts a dimension resource from pixels back to dp by dividing by screen density.
 */
package com.alvavia.usurvey.utility

import android.content.res.Resources

fun Resources.getDimensionOriginalDp(dimenID: Int): Float {
    return getDimension(dimenID) / displayMetrics.density
}
