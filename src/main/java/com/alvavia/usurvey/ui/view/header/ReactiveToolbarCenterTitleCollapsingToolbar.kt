/*
 * Extends ReactiveToolbar so the title appears in its own centred, single-line TextView rather
 * than in the toolbar's built-in title. The view is built and styled when the field initialises.
 * The init block then adds it with full-width Toolbar layout params and centred gravity. Both
 * title overrides send their values to that view, so callers use setTitle and setTitleTextColor as
 * with any ReactiveToolbar.
 */
package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.core.textView
import splitties.views.endPadding

class ReactiveToolbarCenterTitleCollapsingToolbar<A>(
    context: Context
) : ReactiveToolbar<A>(context) {

    private val titleView: TextView = textView(staticViewId("centerTitleView")) {
        setTextSize(Dimens.TEXT_SIZE_ACTION_BAR_HEAVY)
        setTypeface(Typefaces.MEDIUM)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }.also {
        // keeps the centered title clear of the navigation icon area
        it.endPadding = it.px(Dimens.ACTION_BAR_SIZE)
    }

    init {
        // With MATCH_PARENT width, the text is centred by the TextView's own gravity within the
        // width the toolbar gives it, minus the end padding set above.
        addView(
            titleView,
            Toolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }
        )
    }

    override fun setTitle(title: Text) {
        titleView.setText(title, false)
    }

    override fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }

}
