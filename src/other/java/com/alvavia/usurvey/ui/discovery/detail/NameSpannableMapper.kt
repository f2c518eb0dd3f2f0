/*
 * Formats a pair of optional names into one coloured Spannable, picking the layout by which names
 * are present.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.relativeTextSize
import com.alvavia.usurvey.utility.toSpannableString
import io.reactivex.functions.Function

internal class NameSpannableMapper(
    private val primaryNameColor: Int,
    private val secondaryNameSizeRatio: Float,
    private val secondaryNameColor: Int,
    private val genericName: String
) : Function<Pair<String?, String?>, Spannable> {
    override fun apply(namePair: Pair<String?, String?>): Spannable {
        val (first, second) = namePair
        // Case order matters: the both-present case must come before the single-name cases. With
        // neither name present, genericName is shown in the secondary colour.
        return when {
            // With both names present, the first is shown in the primary colour, followed by the
            // second in parentheses. The second is scaled by secondaryNameSizeRatio and drawn in
            // the secondary colour, e.g. ("Office", "printer-1") gives "Office (printer-1)".
            first != null && second != null ->
                SpannableStringBuilder()
                    .append(first.toSpannableString().foregroundColor(primaryNameColor))
                    .append(" ")
                    .append("(%1\$s)".format(second)
                        .toSpannableString()
                        .relativeTextSize(secondaryNameSizeRatio)
                        .foregroundColor(secondaryNameColor)
                    )

            // With only one name present, that name is shown alone in the primary colour.
            first != null -> first.toSpannableString().foregroundColor(primaryNameColor)
            second != null -> second.toSpannableString().foregroundColor(primaryNameColor)

            else -> genericName.toSpannableString().foregroundColor(secondaryNameColor)
        }
    }
}
