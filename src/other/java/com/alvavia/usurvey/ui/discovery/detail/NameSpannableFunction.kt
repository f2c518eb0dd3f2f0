/*
 * Builds the styled device title from a custom name, an mDNS hostname and a device-info flag, for
 * use as an RxJava map step.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.text.Spannable
import android.text.SpannableStringBuilder

import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.relativeTextSize
import com.alvavia.usurvey.utility.toSpannableString

import io.reactivex.functions.Function

class NameSpannableFunction(
        private val primaryNameColor: Int,
        private val secondaryNameSizeRatio: Float,
        private val secondaryNameColor: Int,
        private val genericName: String,
        private val editDrawableSpannable: Spannable
) : Function<Triple<String?, String?, Boolean>, Spannable> {

    override fun apply(triple: Triple<String?, String?, Boolean>): Spannable {
        val (customName, mdnsHostname, hasDeviceInfo) = triple

        // With both names, a custom name "Printer" and a host "prn.local" give "Printer
        // (prn.local)". The part in parentheses is scaled by secondaryNameSizeRatio and uses the
        // secondary color.
        val nameSpannable = if (customName != null && mdnsHostname != null) {
            SpannableStringBuilder()
                    .append(customName.toSpannableString().foregroundColor(primaryNameColor))
                    .append(" ")
                    .append(String.format("(%1\$s)", mdnsHostname).toSpannableString().relativeTextSize(secondaryNameSizeRatio).foregroundColor(secondaryNameColor))
        } else if (customName != null) {
            customName.toSpannableString().foregroundColor(primaryNameColor)
        } else if (mdnsHostname != null) {
            mdnsHostname.toSpannableString().foregroundColor(primaryNameColor)
        } else {
            // With neither name, the generic name is shown in the secondary color rather than the
            // primary one.
            genericName.toSpannableString().foregroundColor(secondaryNameColor)
        }

        // The edit drawable is appended after a space only when device info exists; otherwise the
        // name spannable is returned unchanged.
        return if (hasDeviceInfo) {
            SpannableStringBuilder()
                    .append(nameSpannable)
                    .append(" ")
                    .append(editDrawableSpannable)
        } else {
            nameSpannable
        }
    }

}
