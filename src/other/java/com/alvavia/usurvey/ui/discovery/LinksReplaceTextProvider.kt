/*
 * Builds a two-line text: the links-replace title, a newline, then a subtitle formatted with
 * link.f() and drawn in the hint text color with size applied.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import android.text.SpannableStringBuilder
import com.alvavia.usurvey.R
import com.alvavia.usurvey.presentation.text.ColorResolver
import com.alvavia.usurvey.presentation.theme.ColorRole
import com.alvavia.usurvey.util.SpannableHelper
import g.f.b.a.k_2

internal class LinksReplaceTextProvider(
    private val link: k_2,
    mapper: LinkItemsMapper,
    private val list: List<k_2>,
    private val size: Float
) : (Context) -> CharSequence {

    override fun invoke(
        context: Context): CharSequence {
        return SpannableStringBuilder ()
            .append(context.getString(R.string.discovered_device_detail_links_replace))
            .append("\n")
            .append(SpannableHelper.toSpannable(context.getString(R.string.discovered_device_detail_links_replace_subtitle).format(link.f() ?: "")).also {
                spannable ->
                SpannableHelper.setColor(spannable, ColorResolver.resolve(ColorRole.TEXT_HINT.colorAttr, context))
                // The color and size spans are set only on the subtitle spannable, so the title
                // line keeps its default styling.
                SpannableHelper.setRelativeSize(spannable, size)
            })
}
}
