package com.alvavia.usurvey.ui.wireless

import android.content.Context
import com.alvavia.usurvey.common.color.ColorRole
import com.alvavia.usurvey.common.res.ColorResolver
import com.alvavia.usurvey.utils.SpannableHelper

/**
 * Resolves the primary text color from the given context's theme each time it renders.
 */
internal class PrimaryTitleFormatter(private val title: String) : (Context) -> CharSequence {
    override fun invoke(context: Context): CharSequence {
        return SpannableHelper.toSpannable(title).also { spannable ->
            SpannableHelper.setColor(spannable, ColorResolver.resolve(ColorRole.TEXT_PRIMARY.attr, context))
        }
    }
}
