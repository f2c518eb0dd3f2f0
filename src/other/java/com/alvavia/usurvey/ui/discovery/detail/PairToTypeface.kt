/*
 * Picks the title typeface from the two name sources. The generic typeface is chosen only when
 * both the custom name and the hostname are null, and the regular one otherwise; either typeface
 * may be null.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.graphics.Typeface

import io.reactivex.functions.Function

class PairToTypeface(
        private val genericTypeface: Typeface?,
        private val regularTypeface: Typeface?
) : Function<Pair<String?, String?>, Typeface?> {

    override fun apply(pair: Pair<String?, String?>): Typeface? {
        val (customName, mdnsHostname) = pair

        return if (customName == null && mdnsHostname == null) {
            genericTypeface
        } else {
            regularTypeface
        }
    }

}
