/*
 * Builds the sign-up form subtitle for a given Context. It joins the contest_form_subtitle string,
 * a space, and the contest_form_sign_up string colored with the theme's TEXT_HIGHLIGHT color
 * resolved against that Context. The view model wraps it in a Text.Factory for formSubtitle.
 */
package com.alvavia.usurvey.ui.speedtest.contest

import android.content.Context
import android.text.SpannableStringBuilder
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.toSpannableString

internal object SignUpSubtitleProvider : (Context) -> CharSequence {
    override fun invoke(context: Context): CharSequence {
        return SpannableStringBuilder()
                .append(context.getString(R.string.contest_form_subtitle))
                .append(" ")
                .append(
                        context.getString(R.string.contest_form_sign_up)
                                .toSpannableString()
                                .foregroundColor(AppTheme.Color.TEXT_HIGHLIGHT.asCommon().toColorInt(context))
                )
    }
}
