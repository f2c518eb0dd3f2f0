// Stand-in for Splitties' ConstraintLayout DSL (splitties-views-dsl-constraintlayout, not served by the
// registry): only the members that this project calls, written from those calls.
package splitties.views.dsl.constraintlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import splitties.views.dsl.core.NO_THEME
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.view
import splitties.views.existingOrNewId

inline fun Context.constraintLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    view(::ConstraintLayout, id, theme, initView)

inline fun View.constraintLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    context.constraintLayout(id, theme, initView)

inline fun Ui.constraintLayout(id: Int = View.NO_ID, theme: Int = NO_THEME, initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    ctx.constraintLayout(id, theme, initView)

/** 0: the size given by the constraints. */
inline val View.matchConstraints: Int get() = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
inline val Ui.matchConstraints: Int get() = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
inline val View.matchConstraint: Int get() = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
inline val Ui.matchConstraint: Int get() = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

inline val ConstraintLayout.LayoutParams.parentId: Int get() = ConstraintLayout.LayoutParams.PARENT_ID

inline fun ConstraintLayout.lParams(
    width: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    height: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    initParams: ConstraintLayout.LayoutParams.() -> Unit = {}
): ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(width, height).apply(initParams).apply { validate() }

fun ConstraintLayout.LayoutParams.startOfParent(margin: Int = marginStart) {
    startToStart = ConstraintLayout.LayoutParams.PARENT_ID; marginStart = margin
}

fun ConstraintLayout.LayoutParams.endOfParent(margin: Int = marginEnd) {
    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID; marginEnd = margin
}

fun ConstraintLayout.LayoutParams.topOfParent(margin: Int = topMargin) {
    topToTop = ConstraintLayout.LayoutParams.PARENT_ID; topMargin = margin
}

fun ConstraintLayout.LayoutParams.bottomOfParent(margin: Int = bottomMargin) {
    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; bottomMargin = margin
}

fun ConstraintLayout.LayoutParams.centerHorizontally() {
    startOfParent(); endOfParent()
}

fun ConstraintLayout.LayoutParams.topToBottomOf(view: View, margin: Int = topMargin) {
    topToBottom = view.existingOrNewId; topMargin = margin
}

fun ConstraintLayout.LayoutParams.topToTopOf(view: View, margin: Int = topMargin) {
    topToTop = view.existingOrNewId; topMargin = margin
}

fun ConstraintLayout.LayoutParams.bottomToTopOf(view: View, margin: Int = bottomMargin) {
    bottomToTop = view.existingOrNewId; bottomMargin = margin
}

fun ConstraintLayout.LayoutParams.bottomToBottomOf(view: View, margin: Int = bottomMargin) {
    bottomToBottom = view.existingOrNewId; bottomMargin = margin
}

fun ConstraintLayout.LayoutParams.startToEndOf(view: View, margin: Int = marginStart) {
    startToEnd = view.existingOrNewId; marginStart = margin
}

fun ConstraintLayout.LayoutParams.startToStartOf(view: View, margin: Int = marginStart) {
    startToStart = view.existingOrNewId; marginStart = margin
}

fun ConstraintLayout.LayoutParams.endToStartOf(view: View, margin: Int = marginEnd) {
    endToStart = view.existingOrNewId; marginEnd = margin
}

fun ConstraintLayout.LayoutParams.endToEndOf(view: View, margin: Int = marginEnd) {
    endToEnd = view.existingOrNewId; marginEnd = margin
}

fun ConstraintLayout.LayoutParams.baselineToBaselineOf(view: View) {
    baselineToBaseline = view.existingOrNewId
}

fun ConstraintLayout.LayoutParams.above(view: View, margin: Int = bottomMargin) = bottomToTopOf(view, margin)

fun ConstraintLayout.LayoutParams.below(view: View, margin: Int = topMargin) = topToBottomOf(view, margin)

/**
 * The side of the referenced views that a barrier follows.
 */
class BarrierType private constructor(val value: Int) {
    companion object {
        val start = BarrierType(Barrier.START)
        val end = BarrierType(Barrier.END)
        val top = BarrierType(Barrier.TOP)
        val bottom = BarrierType(Barrier.BOTTOM)
        val START = start
        val TOP = top
        val BOTTOM = bottom
        val bottomOfViews = bottom
    }
}

/**
 * Adds a barrier on the given side of the views; the views get ids when they have none.
 */
fun ConstraintLayout.barrier(type: BarrierType, vararg views: View): Barrier = add(
    Barrier(context).apply {
        id = View.generateViewId()
        this.type = type.value
        referencedIds = views.map { it.existingOrNewId }.toIntArray()
    },
    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
)

private fun ConstraintLayout.guideline(orientation: Int, begin: Int, end: Int, percent: Float): Guideline = add(
    Guideline(context).apply { id = View.generateViewId() },
    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
        it.orientation = orientation
        it.guideBegin = begin
        it.guideEnd = end
        it.guidePercent = percent
    }
)

/** A vertical guideline at begin px from the start, end px from the end, or a percent of the width. */
fun ConstraintLayout.verticalGuideline(begin: Int = -1, end: Int = -1, percent: Float = -1f): Guideline =
    guideline(ConstraintLayout.LayoutParams.VERTICAL, begin, end, percent)

/** A horizontal guideline at begin px from the top, end px from the bottom, or a percent of the height. */
fun ConstraintLayout.horizontalGuideline(begin: Int = -1, end: Int = -1, percent: Float = -1f): Guideline =
    guideline(ConstraintLayout.LayoutParams.HORIZONTAL, begin, end, percent)
