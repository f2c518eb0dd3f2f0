/*
 * Builds a wrap-content constraint layout that holds a square circular progress bar and a green
 * check icon centered over it, then switches between them to match a ProgressStateView.State.
 * update first writes the ratio onto the bar. It then builds a visibility change only when the
 * current visibilities differ from the target state, and plays that change inside a delayed
 * transition on the root. The constructor ends by applying Hidden, so the root starts GONE.
 */
package com.alvavia.usurvey.ui.view.progress

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.transition.TransitionManager
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.styles.AndroidStyles
import splitties.views.existingOrNewId

class ProgressStateViewUI(
    override val ctx: Context,
    dimens: Dimension = Dimension.Dp(28)
) : Ui {

    /**
     * Parent of both children; its visibility is read and changed by update together with theirs.
     */
    override val root: ConstraintLayout
    private val progressBar: ProgressBar
    private val doneIcon: ImageView

    init {
        // Progress is mapped onto a 0..1000 scale
        progressBar = AndroidStyles(ctx).progressBar.horizontal(staticViewId("progress")) {
            progressDrawable = Image.Res(R.drawable.progress_bar_circular).toDrawable(context)
            setBackgroundResource(R.drawable.progress_bar_circular_bg)
            isIndeterminate = false
            max = 1000
        }

        doneIcon = ctx.imageView(staticViewId("done")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImage(Image.Res(R.drawable.ic_round_check_circle_outline_24)
                .tinted(AppTheme.Color.ACCENT_GREEN)
            )
        }

        root = ctx.constraintLayout {
            setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // dimens sets both width and height of the bar, and it is centered in the root, so the
            // root wraps to a dimens-sized square.
            add(progressBar, lParams(px(dimens), px(dimens)) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
            })

            // The icon is pinned to all four edges of the bar, so it sits on top of the bar's
            // area.
            add(doneIcon, lParams {
                topToTop = progressBar.existingOrNewId
                bottomToBottom = progressBar.existingOrNewId
                startToStart = progressBar.existingOrNewId
                endToEnd = progressBar.existingOrNewId
            })
        }

        // The root is VISIBLE by default, so this call runs the Hidden transition and sets it
        // GONE.
        update(ProgressStateView.State.Hidden)
    }

    fun update(state: ProgressStateView.State) {
        val hasProgress = state is ProgressStateView.State.Progress
        if (hasProgress) {
            // For example, a ratio of 0.4259 gives 425.9, which toInt truncates to 425 out of
            // 1000.
            progressBar.progress = ((state as ProgressStateView.State.Progress).progressRatio * 1000).toInt()
        } else if (state is ProgressStateView.State.Done || state is ProgressStateView.State.Hidden) {
            // Done and Hidden clear the fill, so the bar holds no stale value while it is hidden
            // or covered by the check.
            progressBar.progress = 0
        }

        // This stays null when the views already match the target, so repeated updates with the
        // same state do not restart the animation.
        var transition: (() -> Unit)? = null
        if (state is ProgressStateView.State.Hidden) {
            if (root.visibility == View.VISIBLE) {
                transition = {
                    root.visibility = View.GONE
                }
            }
        } else if (state is ProgressStateView.State.Done) {
            // Done keeps the bar INVISIBLE rather than GONE, so it still takes up its space and
            // the icon constrained to it stays in place.
            if (root.visibility != View.VISIBLE
                || progressBar.visibility == View.VISIBLE
                || doneIcon.visibility != View.VISIBLE) {
                transition = {
                    root.visibility = View.VISIBLE
                    progressBar.visibility = View.INVISIBLE
                    doneIcon.visibility = View.VISIBLE
                }
            }
        } else if (hasProgress) {
            if (root.visibility != View.VISIBLE
                || progressBar.visibility != View.VISIBLE
                || doneIcon.visibility == View.VISIBLE) {
                transition = {
                    root.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    doneIcon.visibility = View.INVISIBLE
                }
            }
        }

        transition?.also {
            // Any running transition is ended first. beginDelayedTransition must then be called
            // before the visibility changes, so it captures the current state and animates to the
            // new one.
            TransitionManager.endTransitions(root)
            TransitionManager.beginDelayedTransition(root)
            it.invoke()
        }
    }
}
