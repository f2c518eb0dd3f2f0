/*
 * Picks the toolbar expansion arrow: the up-arrow drawable when expanded and the down-arrow when
 * collapsed. Both are tinted with the primary icon color attribute.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context
import android.graphics.drawable.Drawable
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import io.reactivex.functions.Function

internal class ToolbarExpansionIconMapper(private val context: Context) : Function<Boolean, Drawable> {
    override fun apply(expanded: Boolean): Drawable =
        if (expanded) {
            // The tint color is read from the theme attribute on every call, so it follows the
            // theme of the given context.
            context.getVectorDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp).tint(context.getColorFromAttr(R.attr.iconColorPrimary))
        } else {
            context.getVectorDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp).tint(context.getColorFromAttr(R.attr.iconColorPrimary))
        }
}
