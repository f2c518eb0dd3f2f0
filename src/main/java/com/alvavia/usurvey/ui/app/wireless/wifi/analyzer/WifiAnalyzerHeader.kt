/*
 * Builds the Wi-Fi analyzer screen header as an AppBarLayout. Its first child is a
 * CollapsingToolbarLayout, and its second is a placeholder of fixed height. The collapsing layout
 * holds a ConstraintLayout with a placeholder of the collapsable chart height, with the factory's
 * toolbar pinned over it. Properties are built in declaration order: content, then the collapsing
 * layout that adds it, then root. The init block then sets the scroll flags.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.analyzer

import android.content.Context
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.util.view.applyStatusBarInset
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.utils.setScrollFlags
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.dsl.material.appBarLayout
import splitties.views.dsl.material.collapsingToolbarLayout
import splitties.views.dsl.material.defaultLParams

class WifiAnalyzerHeader<T>(
    ctx: Context,
    id: Int,
    theme: CommonTheme,
    withShadow: Boolean,
    toolbarFactory: (Ui) -> ReactiveToolbar<T>,
    init: AppBarLayout.() -> Unit
) : ScreenHeader<T>(ctx, id, theme, false, withShadow, toolbarFactory, null, {}) {

    private val collapsingContent: ConstraintLayout = constraintLayout(id = staticViewId("collapsingToolbarContent")) {
        // The top padding of one action bar height keeps the placeholder below the pinned toolbar,
        // which is added later and overlaps the top of this content.
        setPadding(paddingLeft, px(Dimens.ACTION_BAR_SIZE), paddingRight, paddingBottom)
        addView(
            view(id = staticViewId("collapsingPlaceholder")),
            lParams(
                width = matchConstraints,
                height = px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_collapsable))
            )
        )
    }

    private var collapsingToolbar: CollapsingToolbarLayout = collapsingToolbarLayout(id = staticViewId("collapsingLayout")) {
        addView(collapsingContent, defaultLParams(width = matchParent, height = wrapContent))
        // The factory receives this header as its Ui. The toolbar it returns is also stored in the
        // inherited toolbar property.
        val toolbarView = toolbarFactory(this@WifiAnalyzerHeader)
        addView(
            toolbarView,
            defaultLParams(width = matchParent, height = wrapContent) {
                // Pinning keeps the toolbar in place while the rest of the collapsing layout
                // scrolls away.
                collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
            }
        )
        this@WifiAnalyzerHeader.toolbar = toolbarView
    }

    override val root: AppBarLayout = appBarLayout(id = staticViewId("appBarHeader"), theme = theme.resourceId) {
        setLayoutParams(width = matchParent, height = wrapContent)
        applyStatusBarInset()
        // Clearing the outline provider removes the elevation shadow. The version check guards an
        // API that exists only from Lollipop on.
        if (!withShadow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.outlineProvider = null
        }

        addView(collapsingToolbar, lParams(width = matchParent, height = wrapContent))

        // This view gets no scroll flags, so the fixed-height block stays under the collapsed
        // toolbar.
        addView(
            view(id = staticViewId("collapsedPlaceholder")),
            lParams(
                width = matchParent,
                height = px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_fixed))
            )
        )

        // This runs last, so the caller's block sees the fully assembled bar.
        init()
    }

    init {
        // By now root's initializer has added collapsingToolbar to the AppBarLayout.
        // Exit-until-collapsed lets it scroll off only down to its minimum height.
        collapsingToolbar.setScrollFlags(
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL,
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        )
    }

}
