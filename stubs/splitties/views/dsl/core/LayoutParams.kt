// Stand-in for Splitties' View DSL (splitties-views-dsl, not served by the registry): only the members
// that this project calls, written from those calls.
package splitties.views.dsl.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

inline val View.matchParent: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
inline val View.wrapContent: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
inline val Ui.matchParent: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
inline val Ui.wrapContent: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Adds the view with the given layout params and returns it.
 */
fun <V : View> ViewGroup.add(view: V, lp: ViewGroup.LayoutParams): V = view.also { addView(it, lp) }

fun <V : View> ViewGroup.add(view: V, index: Int, lp: ViewGroup.LayoutParams): V = view.also { addView(it, index, lp) }

/**
 * Plain params for any group; the groups with params of their own (LinearLayout, FrameLayout,
 * ConstraintLayout) have their own lParams, which take an init block.
 */
inline fun ViewGroup.lParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
): ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(width, height)

inline fun LinearLayout.lParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    gravity: Int = -1,
    weight: Float = 0f,
    initParams: LinearLayout.LayoutParams.() -> Unit = {}
): LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, height).also {
    it.gravity = gravity
    it.weight = weight
}.apply(initParams)

inline fun FrameLayout.lParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    gravity: Int = Gravity.NO_GRAVITY,
    initParams: FrameLayout.LayoutParams.() -> Unit = {}
): FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height, gravity).apply(initParams)

inline var ViewGroup.MarginLayoutParams.startMargin: Int
    get() = marginStart
    set(value) { marginStart = value }

inline var ViewGroup.MarginLayoutParams.endMargin: Int
    get() = marginEnd
    set(value) { marginEnd = value }

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    @Deprecated("Write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) { marginStart = value; marginEnd = value }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    @Deprecated("Write only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) { topMargin = value; bottomMargin = value }
