/*
 * Stateless provider that returns the no-data string as a SpannableString colored with the theme's
 * textColorSecondary, the same styling as the fallback in LatencyTextProvider.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import android.text.SpannableString
import com.alvavia.usurvey.R
import com.alvavia.usurvey.util.SpannableHelper
import com.alvavia.usurvey.util.ThemeAttrs

internal object NoDataTextProvider : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        return SpannableString(context.getString(R.string.no_data)).also { spannable ->
            SpannableHelper.setColor(spannable, ThemeAttrs.resolve(context, android.R.attr.textColorSecondary))
        }
    }
}
