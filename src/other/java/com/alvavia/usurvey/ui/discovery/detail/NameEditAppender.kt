/*
 * Builds a fresh builder holding the name, one space, then the edit drawable spannable, so the
 * icon follows the name.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.text.Spannable
import android.text.SpannableStringBuilder
import io.reactivex.functions.Function

internal class NameEditAppender(
    private val editDrawableSpannable: Spannable
) : Function<Spannable, SpannableStringBuilder> {
    override fun apply(nameSpannable: Spannable): SpannableStringBuilder {
        return SpannableStringBuilder()
            .append(nameSpannable)
            .append(" ")
            .append(editDrawableSpannable)
    }
}
