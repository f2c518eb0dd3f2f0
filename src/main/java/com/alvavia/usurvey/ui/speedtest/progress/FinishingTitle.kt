package com.alvavia.usurvey.ui.speedtest.progress

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.presentation.model.fontSpan
import com.alvavia.usurvey.presentation.model.resolveColor
import com.alvavia.usurvey.presentation.theme.AppColor
import com.alvavia.usurvey.presentation.theme.AppTypography
import com.alvavia.usurvey.utils.setColor
import com.alvavia.usurvey.utils.setFont
import com.alvavia.usurvey.utils.toSpannableString

/**
 * Finishing label in the T typography and secondary text colour. It is built at resolve time
 * because the string, font and colour all need a Context.
 */
internal object FinishingTitle : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        val string = context.getString(R.string.speedtest_progress_title_finishing)
        val spannable = string.toSpannableString()
        spannable.setFont(fontSpan(AppTypography.T.style, context))
        spannable.setColor(resolveColor(AppColor.TEXT_SECONDARY.color, context))
        return spannable
    }
}
