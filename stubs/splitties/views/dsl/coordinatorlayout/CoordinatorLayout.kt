// Stand-in for Splitties' View DSL (splitties-views-dsl-coordinatorlayout, not served by the
// registry): only the members that this project calls, written from those calls.
package splitties.views.dsl.coordinatorlayout

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import splitties.views.dsl.core.NO_THEME
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

inline fun Ui.coordinatorLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: CoordinatorLayout.() -> Unit = {}): CoordinatorLayout =
    ctx.view(::CoordinatorLayout, id, theme, initView)
