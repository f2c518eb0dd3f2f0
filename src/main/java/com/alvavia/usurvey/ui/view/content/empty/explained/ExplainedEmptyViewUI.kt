/*
 * Builds an empty-state screen with an icon, a bold title, a scrollable secondary message, a
 * colored button and a highlighted bottom link, all laid out in one ConstraintLayout. The child
 * views are created as fields before root. Root then attaches them with constraints that refer to
 * each other's ids and to two inset vertical guidelines. update sets root's visibility, animated
 * or not, and for a Visible model pushes the image, texts and button model into the children.
 * Construction calls update with Gone and no animation, so the screen starts hidden. Animated
 * updates need root to sit inside a ViewGroup parent.
 */
package com.alvavia.usurvey.ui.view.content.empty.explained

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.content.empty.explained.ExplainedEmptyView.Model
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.scrollView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class ExplainedEmptyViewUI(override val ctx: Context) : Ui {

    /**
     * CENTER_INSIDE only scales the drawable down, keeping its aspect ratio, so the icon's box
     * stays between the minimum and maximum dimensions below.
     */
    private val image = imageView(id = staticViewId("image")) {
        scaleType = ImageView.ScaleType.CENTER_INSIDE

        // The same pixel value is used for both axes, which gives a square minimum.
        px(Dimension.Res(R.dimen.explained_empty_min_icon_dimen)).let {
            minimumHeight = it
            minimumWidth = it
        }

        px(Dimension.Res(R.dimen.explained_empty_icon_dimen)).let {
            maxHeight = it
            maxWidth = it
        }
    }

    private val title = textView(id = staticViewId("title")) {
        gravity = Gravity.CENTER
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        setTypeface(Typefaces.BOLD)
    }

    private val message = textView(id = staticViewId("message")) {
        gravity = Gravity.CENTER
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTypeface(Typefaces.REGULAR)

        // The scroll view holding this text spans the full parent width rather than the
        // guidelines, so this padding keeps the text inset by the same edge as the other views.
        px(Dimens.CONTENT_EDGE_HORIZONTAL).let {
            setPadding(it, 0, it, 0)
        }
    }

    /**
     * button and bottomLink are public, unlike the other children, so code outside this class can
     * reach them.
     */
    val button = buttonWmColored(staticViewId("button"))

    val bottomLink = textView(id = staticViewId("bottomLink")) {
        gravity = Gravity.CENTER
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_HIGHLIGHT)
    }

    /**
     * Root gets NO_ID here; explainedEmptyUI assigns the real id after construction.
     */
    override val root: ConstraintLayout = constraintLayout(id = View.NO_ID) {
        val verticalEdge = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        // The two guidelines sit the content edge in from start and end, and most children are
        // constrained between them.
        val vGuideline1 = verticalGuideline(verticalEdge)
        val verticalMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
        val vGuideline2 = verticalGuideline(end = verticalEdge)

        // The image heads a packed vertical chain of image, title, message scroll view and button,
        // so the group stays together and is centered in the space above bottomLink.
        // constrainedHeight lets the image shrink when space runs short.
        add(image, lParams(wrapContent, wrapContent) {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = verticalMargin
            startToEnd = vGuideline1.existingOrNewId
            endToStart = vGuideline2.existingOrNewId
            bottomToTop = title.existingOrNewId
            bottomMargin = dip(16)
            constrainedHeight = true
            constrainedWidth = true
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        // The scroll view is created before title because title's bottom constraint needs the
        // messageScrollView reference. constrainedHeight caps it to the space left, so a long
        // message scrolls instead of pushing the button away.
        val messageScrollView = add(message.context.scrollView(id = staticViewId("messageScrollView")) {
            addView(message, FrameLayout.LayoutParams(matchParent, wrapContent))
        }, lParams(matchConstraints, wrapContent) {
            topToBottom = title.existingOrNewId
            topMargin = dip(4)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = button.root.existingOrNewId
            bottomMargin = 0
            constrainedHeight = true
        })
        add(title, lParams(matchConstraints, wrapContent) {
            topToBottom = image.existingOrNewId
            topMargin = 0
            bottomToTop = messageScrollView.existingOrNewId
            bottomMargin = 0
            startToEnd = vGuideline1.existingOrNewId
            endToStart = vGuideline2.existingOrNewId
        })
        add(button, lParams(wrapContent, wrapContent) {
            topToBottom = messageScrollView.existingOrNewId
            topMargin = dip(16)
            startToEnd = vGuideline1.existingOrNewId
            endToStart = vGuideline2.existingOrNewId
            bottomToTop = bottomLink.existingOrNewId
            bottomMargin = dip(8)
        })
        // bottomLink is outside the chain. It is pinned to the parent bottom with the same large
        // margin the image uses at the top.
        add(bottomLink, lParams(wrapContent, wrapContent) {
            startToEnd = vGuideline1.existingOrNewId
            endToStart = vGuideline2.existingOrNewId
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = verticalMargin
        })
    }

    /**
     * The first update is not animated because root has no parent yet, and the animated path casts
     * root.parent to ViewGroup.
     */
    init {
        update(Model.Gone, false)
    }

    fun update(model: Model, animate: Boolean = true) {
        when {
            animate -> {
                // The transition targets only root, so sibling views in the parent are not
                // animated.
                val transition: Transition = AutoTransition()
                val parent = root.parent as ViewGroup
                val targetedTransition = transition.addTarget(root)
                // Ending running transitions first keeps a rapid second update from overlapping an
                // animation still in progress.
                TransitionManager.endTransitions(parent)
                TransitionManager.beginDelayedTransition(parent, targetedTransition)
                when (model) {
                    is Model.Gone -> root.visibility = View.GONE
                    is Model.Visible -> root.visibility = View.VISIBLE
                }
            }
            else -> when (model) {
                is Model.Gone -> root.visibility = View.GONE
                is Model.Visible -> root.visibility = View.VISIBLE
            }
        }
        // A Gone model leaves the previous content in place. Only a Visible model rewrites the
        // children.
        when (model) {
            is Model.Gone -> Unit
            is Model.Visible -> model.let { visible ->
                image.setImage(visible.image)
                title.setText(visible.title, true)
                message.setText(visible.message, true)
                button.update(visible.button)
                bottomLink.setText(visible.bottomLinkText, true)
            }
        }
    }
}
