// Stand-in for Splitties' Material DSL (splitties-views-dsl-material, not served by the registry):
// only the members that this project calls, written from those calls.
package splitties.views.dsl.material

import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import splitties.views.dsl.core.NO_THEME
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

inline fun Ui.appBarLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: AppBarLayout.() -> Unit = {}): AppBarLayout =
    ctx.view(::AppBarLayout, id, theme, initView)

inline fun Ui.collapsingToolbarLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: CollapsingToolbarLayout.() -> Unit = {}): CollapsingToolbarLayout =
    ctx.view(::CollapsingToolbarLayout, id, theme, initView)

inline fun CollapsingToolbarLayout.defaultLParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    initParams: CollapsingToolbarLayout.LayoutParams.() -> Unit = {}
): CollapsingToolbarLayout.LayoutParams = CollapsingToolbarLayout.LayoutParams(width, height).apply(initParams)
