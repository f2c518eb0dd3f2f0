package com.alvavia.usurvey.ui.speedtest.contest

import android.content.Context
import android.text.SpannableStringBuilder
import com.alvavia.usurvey.R
import com.alvavia.usurvey.extensions.applyColor
import com.alvavia.usurvey.extensions.toSpannable
import com.alvavia.usurvey.view.text.ColorResolver
import com.alvavia.usurvey.view.theme.ColorRole

/**
 * Joins the subtitle and the sign-up text with a space. Only the sign-up part is coloured, and the
 * colour is resolved from the given context so it follows the current theme.
 */
internal object SignUpSubtitleProvider : (Context) -> CharSequence {
    override fun invoke(context: Context): CharSequence {
        return SpannableStringBuilder()
                .append(context.getString(R.string.contest_form_subtitle))
                .append(" ")
                .append(
                        context.getString(R.string.contest_form_sign_up)
                                .toSpannable()
                                .apply { applyColor(ColorResolver.resolve(ColorRole.TEXT_HIGHLIGHT.attrRes, context)) }
                )
    }
}
