/*
 * Returns the same Spannable typed as CharSequence, for streams expecting CharSequence.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.text.Spannable

import io.reactivex.functions.Function

object SpannableToCharSequence : Function<Spannable, CharSequence> {
    override fun apply(it: Spannable): CharSequence = it
}
