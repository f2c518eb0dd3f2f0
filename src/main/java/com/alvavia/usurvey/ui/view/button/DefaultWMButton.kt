/*
 * Wraps a button built by the caller in a ConstraintLayout, together with a small progress spinner
 * and an error caption, and drives all three from one WMButton.State. Assigning state stores it
 * and calls update. Update shows or hides the root. For the Available variants it also toggles the
 * spinner and the caption with an animated transition, and sets the button's enabled flag and
 * label. The spinner lies over the button, inset by its margins. The caption is centred in the
 * same space, so in Error the button's label is cleared and the caption stands in its place.
 */
package com.alvavia.usurvey.ui.view.button

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.styles.AndroidStyles
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class DefaultWMButton(
    override val ctx: Context,
    buttonFactory: Ui.() -> MaterialButton
) : Ui {

    /**
     * buttonFactory runs with this Ui as receiver, so the button is created on ctx.
     */
    val button: AppCompatButton = buttonFactory()
    val progress: ProgressBar = AndroidStyles(ctx).progressBar.small(staticViewId("progress")) {
        setGone()
    }
    val error: TextView = view(::MaterialTextView, staticViewId("error")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(CommonColor.Attr(R.attr.colorError))
        setGone()
    }

    /**
     * Declared after button, progress and error because property initialisers run in order; placed
     * above them, this block would add views that are not yet initialised.
     */
    override val root: View = constraintLayout {
        add(button, lParams(matchConstraints, wrapContent) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            minWidth = px(Dimension.Res(R.dimen.wm_button_minimal_width))
            minHeight = px(Dimension.Res(R.dimen.wm_button_minimal_height))
            verticalBias = 0.5f
        })
        add(error, lParams(wrapContent, wrapContent) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            minHeight = px(Dimension.Res(R.dimen.wm_button_minimal_height))
            verticalBias = 0.5f
            // The wrap-content width is still clamped to the parent's start and end, so a long
            // error message wraps instead of spilling past the edges.
            constrainedWidth = true
        })
        // matchConstraints with these margins sizes the spinner to the button minus 12dp top and
        // bottom and 16dp start and end.
        add(progress, lParams(matchConstraints, matchConstraints) {
            topToTopOf(button, dip(12))
            bottomToBottomOf(button, dip(12))
            startToStartOf(button, dip(16))
            endToEndOf(button, dip(16))
        })
    }

    var state: WMButton.State = WMButton.State.Unavailable
        set(value) {
            field = value
            update(value)
        }

    /**
     * The property initialiser sets the field without going through the setter, so this
     * reassignment is what runs update and hides the root on construction.
     */
    init {
        state = WMButton.State.Unavailable
    }

    fun update(state: WMButton.State) {
        when (state) {
            is WMButton.State.Unavailable -> {
                root.setGone()
            }
            is WMButton.State.Available -> {
                root.setVisible()
                when (state) {
                    is WMButton.State.Available.Loading -> {
                        // Visibility changes only when it differs, because each transition call
                        // ends any running transitions in the parent; repeated Loading states
                        // therefore don't cut animations short.
                        if (!progress.isVisible) {
                            progress.transition { visibility = View.VISIBLE }
                        }
                        if (error.isVisible) {
                            error.transition { visibility = View.GONE }
                        }
                        // Disabled so the button can't be pressed again while loading.
                        button.isEnabled = false
                        button.setText(Text.Hidden, false)
                    }
                    is WMButton.State.Available.Loaded -> {
                        if (progress.isVisible) {
                            progress.transition { visibility = View.GONE }
                        }
                        if (error.isVisible) {
                            error.transition { visibility = View.GONE }
                        }
                        button.isEnabled = state.enabled
                        button.setText(state.text, false)
                    }
                    is WMButton.State.Available.Error -> {
                        if (progress.isVisible) {
                            progress.transition { visibility = View.GONE }
                        }
                        if (!error.isVisible) {
                            error.transition { visibility = View.VISIBLE }
                        }
                        error.setText(state.text)
                        button.isEnabled = state.enabled
                        // The label is blanked because the error caption occupies the same centred
                        // spot.
                        button.text = ""
                    }
                }
            }
        }
    }
}

// Animates the change applied by [change] within the view's parent.
private inline fun View.transition(change: View.() -> Unit) {
    // The view must have a ViewGroup parent, or this cast fails.
    val parent = parent as ViewGroup
    val transition = AutoTransition().addTarget(this)
    // Jumps any in-flight transition to its end before a new one is recorded, so quick successive
    // toggles don't overlap.
    TransitionManager.endTransitions(parent)
    // Records the current state; the change applied next is animated on the following layout pass,
    // limited to this view by addTarget.
    TransitionManager.beginDelayedTransition(parent, transition)
    change()
}
