// Stand-in for Splitties' View DSL (splitties-views-dsl, not served by the registry): only the members
// that this project calls, written from those calls.
package splitties.views.dsl.core

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

const val NO_THEME = 0

/**
 * Wraps the context in the given theme overlay; 0 keeps the context as it is.
 */
fun Context.wrapCtxIfNeeded(theme: Int): Context =
    if (theme == NO_THEME) this else ContextThemeWrapper(this, theme)

inline fun <V : View> Context.view(
    createView: (Context) -> V,
    id: Int = View.NO_ID,
    theme: Int = NO_THEME,
    initView: V.() -> Unit = {}
): V = createView(wrapCtxIfNeeded(theme)).also { it.id = id }.apply(initView)

inline fun <V : View> View.view(
    createView: (Context) -> V,
    id: Int = View.NO_ID,
    theme: Int = NO_THEME,
    initView: V.() -> Unit = {}
): V = context.view(createView, id, theme, initView)

inline fun <V : View> Ui.view(
    createView: (Context) -> V,
    id: Int = View.NO_ID,
    theme: Int = NO_THEME,
    initView: V.() -> Unit = {}
): V = ctx.view(createView, id, theme, initView)

/**
 * Builds a view of type V through its (Context) constructor.
 */
inline fun <reified V : View> Context.view(
    id: Int = View.NO_ID,
    theme: Int = NO_THEME,
    initView: V.() -> Unit = {}
): V = view({ V::class.java.getConstructor(Context::class.java).newInstance(it) }, id, theme, initView)

inline fun <reified V : View> View.view(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: V.() -> Unit = {}): V =
    context.view(id, theme, initView)

inline fun <reified V : View> Ui.view(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: V.() -> Unit = {}): V =
    ctx.view(id, theme, initView)

inline fun Context.textView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: TextView.() -> Unit = {}): TextView =
    view(::TextView, id, theme, initView)

inline fun View.textView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: TextView.() -> Unit = {}): TextView =
    context.textView(id, theme, initView)

inline fun Ui.textView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: TextView.() -> Unit = {}): TextView =
    ctx.textView(id, theme, initView)

inline fun Ui.checkBox(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: CheckBox.() -> Unit = {}): CheckBox =
    ctx.view(::CheckBox, id, theme, initView)

inline fun Context.imageView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ImageView.() -> Unit = {}): ImageView =
    view(::ImageView, id, theme, initView)

inline fun View.imageView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ImageView.() -> Unit = {}): ImageView =
    context.imageView(id, theme, initView)

inline fun Ui.imageView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ImageView.() -> Unit = {}): ImageView =
    ctx.imageView(id, theme, initView)

inline fun Context.linearLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    view(::LinearLayout, id, theme, initView)

inline fun View.linearLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    context.linearLayout(id, theme, initView)

inline fun Ui.linearLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    ctx.linearLayout(id, theme, initView)

inline fun Context.verticalLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    linearLayout(id, theme) { orientation = LinearLayout.VERTICAL; initView() }

inline fun View.verticalLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    context.verticalLayout(id, theme, initView)

inline fun Ui.verticalLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    ctx.verticalLayout(id, theme, initView)

inline fun Context.horizontalLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    linearLayout(id, theme) { orientation = LinearLayout.HORIZONTAL; initView() }

inline fun View.horizontalLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    context.horizontalLayout(id, theme, initView)

inline fun Ui.horizontalLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: LinearLayout.() -> Unit = {}): LinearLayout =
    ctx.horizontalLayout(id, theme, initView)

inline fun Context.frameLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: FrameLayout.() -> Unit = {}): FrameLayout =
    view(::FrameLayout, id, theme, initView)

inline fun View.frameLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: FrameLayout.() -> Unit = {}): FrameLayout =
    context.frameLayout(id, theme, initView)

inline fun Ui.frameLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: FrameLayout.() -> Unit = {}): FrameLayout =
    ctx.frameLayout(id, theme, initView)

inline fun Context.scrollView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ScrollView.() -> Unit = {}): ScrollView =
    view(::ScrollView, id, theme, initView)

inline fun View.scrollView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ScrollView.() -> Unit = {}): ScrollView =
    context.scrollView(id, theme, initView)

inline fun Ui.scrollView(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ScrollView.() -> Unit = {}): ScrollView =
    ctx.scrollView(id, theme, initView)

inline fun Ui.radioGroup(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: android.widget.RadioGroup.() -> Unit = {}): android.widget.RadioGroup =
    ctx.view(::RadioGroupView, id, theme, initView)

inline fun View.radioButton(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: android.widget.RadioButton.() -> Unit = {}): android.widget.RadioButton =
    context.view(::RadioButtonView, id, theme, initView)

@PublishedApi internal fun RadioGroupView(ctx: Context) = android.widget.RadioGroup(ctx)
@PublishedApi internal fun RadioButtonView(ctx: Context) = android.widget.RadioButton(ctx)
