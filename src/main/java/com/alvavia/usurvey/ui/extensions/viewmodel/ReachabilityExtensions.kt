/*
 * Maps each Reachability value to a color read from a theme attribute of the given context, so the
 * color follows the current theme.
 */
package com.alvavia.usurvey.ui.extensions.viewmodel

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.Reachability
import com.alvavia.usurvey.utility.getColorFromAttr

fun Reachability.getColor(context: Context): Int {
    return context.getColorFromAttr(
        when (this) {
            Reachability.REACHABLE -> R.attr.colorReachabilityReachable
            Reachability.UNREACHABLE -> R.attr.colorReachabilityUnreachable
            Reachability.UNKNOWN -> R.attr.colorReachabilityUnknown
        }
    )
}
