package com.alvavia.usurvey.ui.speedtest.progress

import android.content.Context
import android.text.SpannableString
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.utility.foregroundColor

/**
 * Finishing label in the secondary text colour. It is built at resolve time because the string
 * and colour both need a Context.
 */
internal object FinishingTitle : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        val string = context.getString(R.string.speedtest_progress_title_finishing)
        return SpannableString(string).foregroundColor(AppTheme.Color.TEXT_SECONDARY.asCommon().toColorInt(context))
    }
}
