/*
 * Builds the row shown when the connection-change list is empty. It is a single full-width text
 * view that shows the empty-list message centered, with the secondary text colour, bold typeface
 * and caption size from the app's resources.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.connection

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.padding

class WifiConnectionChangeItemEmptyUI(override val ctx: Context) : Ui {

    override val root = textView(staticViewId("emptyInfo")) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_CAPTION)

        // The message comes from a string resource, so this view never binds data.
        setText(R.string.signal_mapper_roaming_empty)
        gravity = Gravity.CENTER

        // The 80dp minimum height keeps the row tall even for a one-line message. The padding
        // applies the same edge dimension, converted to pixels, on every side.
        minimumHeight = dip(80)
        padding = px(Dimens.CONTENT_EDGE_HORIZONTAL)
    }
}
