/*
 * Exposes the assembled name builder as a plain CharSequence, returning the same object without
 * copying.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.text.SpannableStringBuilder
import io.reactivex.functions.Function

internal object NameCharSequenceMapper : Function<SpannableStringBuilder, CharSequence> {
    override fun apply(t: SpannableStringBuilder): CharSequence = t
}
