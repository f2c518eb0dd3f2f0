// Stand-in for Splitties' Material DSL (splitties-views-dsl-material, not served by the registry):
// only the members that this project calls, written from those calls.
package splitties.views.dsl.material

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import splitties.views.dsl.core.NO_THEME
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

inline fun Ui.appBarLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: AppBarLayout.() -> Unit = {}): AppBarLayout =
    ctx.view(::AppBarLayout, id, theme, initView)
