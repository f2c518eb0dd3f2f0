/*
 * Returns the unknown-service label with a ColorSpan over its whole length, using the color
 * TextColors resolves for the unknownService role in the given Context.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.presentation.text.TextColors
import com.alvavia.usurvey.presentation.theme.ColorRoles
import com.alvavia.usurvey.util.SpannableHelper
import com.alvavia.usurvey.ui.util.span.ColorSpan

internal object UnknownServiceTextProvider : (Context) -> CharSequence {

    override fun invoke(context: Context): CharSequence {
        // A new spannable is built on every call, so no span state is shared between callers.
        return SpannableHelper.toSpannable(context.getString(R.string.port_scan_unknown_service))
            .also { spannable ->
                spannable.setSpan(ColorSpan(TextColors.resolve(ColorRoles.unknownService(), context)), 0, spannable.length, 0)
            }
    }
}
