/*
 * A ReactiveToolbar variant that shows its title in its own centred, bold, single-line TextView
 * instead of the toolbar's built-in title. The title and title-colour overrides send their values
 * to that view, so update still sets the visible title.
 */
package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.wrapCtxIfNeeded

class ReactiveToolbarCenterTitle<A>(context: Context) : ReactiveToolbar<A>(context) {

    private val titleView: TextView = TextView(this.context.wrapCtxIfNeeded(0)).also {
        it.id = staticViewId("centerTitleView")

        it.setTextSize(Dimens.TEXT_SIZE_ACTION_BAR_HEAVY)
        it.setTypeface(Typefaces.BOLD)
        it.setTextColor(AppTheme.Color.TEXT_PRIMARY)
        it.maxLines = 1
        // A long title is cut to one line and ends with an ellipsis.
        it.ellipsize = TextUtils.TruncateAt.END
    }

    init {
        addView(
            titleView,
            generateDefaultLayoutParams().apply {
                // Centres the title within the toolbar's width and height.
                gravity = Gravity.CENTER
            }
        )
    }

    override fun setTitle(title: Text) {
        // Because update calls setTitle, the centred view receives the model title.
        titleView.setText(title, false)
    }

    override fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }
}
