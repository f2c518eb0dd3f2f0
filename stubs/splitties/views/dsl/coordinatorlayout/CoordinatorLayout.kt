// Stand-in for Splitties' CoordinatorLayout DSL (splitties-views-dsl-coordinatorlayout, not served by
// the registry): only the members that this project calls, written from those calls.
package splitties.views.dsl.coordinatorlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import splitties.views.dsl.core.NO_THEME
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

inline fun Context.coordinatorLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: CoordinatorLayout.() -> Unit = {}): CoordinatorLayout =
    view(::CoordinatorLayout, id, theme, initView)

inline fun View.coordinatorLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: CoordinatorLayout.() -> Unit = {}): CoordinatorLayout =
    context.coordinatorLayout(id, theme, initView)

inline fun Ui.coordinatorLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: CoordinatorLayout.() -> Unit = {}): CoordinatorLayout =
    ctx.coordinatorLayout(id, theme, initView)

inline fun CoordinatorLayout.defaultLParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    initParams: CoordinatorLayout.LayoutParams.() -> Unit = {}
): CoordinatorLayout.LayoutParams = CoordinatorLayout.LayoutParams(width, height).apply(initParams)
