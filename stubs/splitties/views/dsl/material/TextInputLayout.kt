// Stand-in for Splitties' Material DSL (splitties-views-dsl-material, not served by the registry):
// only the text input members that this project calls, on Material's own widgets and styles.
package splitties.views.dsl.material

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import splitties.views.dsl.core.NO_THEME
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

inline fun Ui.textInputEditText(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: TextInputEditText.() -> Unit = {}): TextInputEditText =
    ctx.view(::TextInputEditText, id, theme, initView)

class MaterialComponentsStyles(private val ctx: Context) {

    val textInputLayout: TextInputLayoutStyles get() = TextInputLayoutStyles(ctx)

    class TextInputLayoutStyles internal constructor(private val ctx: Context) {
        /** The outlined box: the theme's outlined text-field style. */
        fun outlinedBox(id: Int = View.NO_ID, initView: TextInputLayout.() -> Unit = {}): TextInputLayout =
            TextInputLayout(ctx, null, com.google.android.material.R.attr.textInputOutlinedStyle).also { it.id = id }.apply(initView)
    }
}
