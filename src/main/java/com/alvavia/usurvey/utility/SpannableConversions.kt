/*
 * Wraps any char sequence in a new SpannableString so that spans can be set on it.
 */
package com.alvavia.usurvey.utility

import android.text.SpannableString

fun CharSequence.toSpannableString(): SpannableString = SpannableString(this)
