/*
 * Chooses genericTypeface only when both names are null, the same case in which
 * NameSpannableMapper shows genericName; otherwise it chooses regularTypeface.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.graphics.Typeface
import io.reactivex.functions.Function

internal class NameTypefaceSelector(
    private val genericTypeface: Typeface,
    private val regularTypeface: Typeface
) : Function<Pair<String?, String?>, Typeface> {
    override fun apply(namePair: Pair<String?, String?>): Typeface = when {
        namePair.first == null && namePair.second == null -> genericTypeface
        else -> regularTypeface
    }
}
