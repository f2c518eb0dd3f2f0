/*
 * A function of Context that renders the stored title as a span coloured with the theme's primary
 * text colour, resolved at each invocation.
 */
package com.alvavia.usurvey.ui.wireless

import android.content.Context
import android.text.SpannableString
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.utility.foregroundColor

internal class PrimaryTitleFormatter(private val title: String) : (Context) -> CharSequence {
    override fun invoke(context: Context): CharSequence {
        return SpannableString(title).foregroundColor(AppTheme.Color.TEXT_PRIMARY.asCommon().toColorInt(context))
    }
}
