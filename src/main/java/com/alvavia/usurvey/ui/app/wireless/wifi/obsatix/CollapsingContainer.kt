/*
 * Builds an app bar whose first child is a collapsing toolbar wrapping a constraint layout with a
 * collapsable-height placeholder, followed by a fixed-height placeholder. Properties initialize in
 * declaration order, so the content exists before the toolbar adds it and the toolbar exists
 * before root adds it; the init block then sets scroll flags once root is built.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.utils.setScrollFlags
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class CollapsingContainer(
    override val ctx: Context,
    id: Int,
    theme: CommonTheme,
    init: (AppBarLayout) -> Unit
) : Ui {

  private val collapsingContent = view(::ConstraintLayout, staticViewId("collapsingToolbarContent")) {
    // This placeholder's height decides how much the toolbar can scroll away, since the content
    // and toolbar wrap their content.
    add(
        view(::View, staticViewId("collapsingPlaceholder")),
        lParams(matchConstraints, px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_collapsable)))
    )
  }

  private var collapsingToolbar = view<CollapsingToolbarLayout>(staticViewId("collapsingLayout")) {
    add(collapsingContent, CollapsingToolbarLayout.LayoutParams(matchParent, wrapContent))
  }

  override val root = view<AppBarLayout>(id, theme.resourceId) {
    setLayoutParams(width = matchParent, height = wrapContent)
    add(collapsingToolbar, LinearLayout.LayoutParams(matchParent, wrapContent))

    add(
        view(::View, staticViewId("collapsedPlaceholder")),
        LinearLayout.LayoutParams(matchParent, px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_fixed)))
    )

    // Runs after both placeholders are added, so any child the caller adds lands after them.
    init(this)
  }

  init {
    // The toolbar scrolls off until collapsed, while the fixed placeholder below gets no flags
    // here and stays visible.
    collapsingToolbar.setScrollFlags(
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL,
        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    )
  }
}
