// Stand-in for Splitties' View DSL (splitties-views-dsl, not served by the registry): the spinner
// factory that the settings form calls, written from that call.
package splitties.views.dsl.core

import android.view.View
import android.widget.Spinner

inline fun Ui.spinner(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: Spinner.() -> Unit = {}): Spinner =
    ctx.view(::Spinner, id, theme, initView)
