/*
 * Builds a banner as a ConstraintLayout that stacks an image, a scrollable message and a button
 * from top to bottom, and binds it from a BannerView.Model. The three views are linked
 * top-to-bottom and bottom-to-top into a vertical chain, packed by the style set on the image at
 * its head. update first switches root visibility, optionally inside an AutoTransition on the
 * parent, and then binds image, message and button only for Visible. The constructor starts the
 * banner Gone without animation.
 */
package com.alvavia.usurvey.ui.view.banner

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.button.DefaultWMButton
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.scrollView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class BannerViewUI(override val ctx: Context) : Ui {

    private val image: ImageView = view<ImageView>(staticViewId("image")) {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val message: TextView = view<TextView>(staticViewId("message")) {
        gravity = Gravity.CENTER
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTypeface(Typefaces.REGULAR)
        setPadding(px(Dimens.CONTENT_EDGE_HORIZONTAL), 0, px(Dimens.CONTENT_EDGE_HORIZONTAL), 0)
    }

    /**
     * Unlike image and message, the button is public, so callers can reach it directly.
     */
    val button: DefaultWMButton = buttonWmText(staticViewId("button"))

    override val root = constraintLayout {
        id = View.NO_ID

        // These guidelines are inset by CONTENT_EDGE_HORIZONTAL from each side. Only the button is
        // constrained between them, while the image and scroll view span the parent width.
        val pStart = verticalGuideline(begin = px(Dimens.CONTENT_EDGE_HORIZONTAL))
        val pEnd = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL))
        add(image, lParams(width = matchConstraint, height = wrapContent) {
            topOfParent()
            bottomMargin = dip(16)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constrainedWidth = true
            // constrainedHeight lets the wrap-content image height shrink to the space the chain
            // leaves instead of overflowing it.
            constrainedHeight = true
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        // The message is wrapped in a scroll view so long texts don't push the button out
        val messageScrollView = add(message.context.scrollView(staticViewId("messageScrollView")) {
            add(message, lParams(width = matchParent, height = wrapContent))
        }, lParams(width = matchConstraint, height = wrapContent) {
            topToBottomOf(image, margin = dip(4))
            startOfParent()
            endOfParent()
            bottomToTopOf(button.root)
            // Caps the wrap-content height at the space between image and button, so a long
            // message scrolls instead of overlapping the button.
            constrainedHeight = true
        })
        (image.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = messageScrollView.id
        add(button, lParams(width = wrapContent, height = wrapContent) {
            topToBottomOf(messageScrollView, margin = dip(16))
            startToEndOf(pStart)
            endToStartOf(pEnd)
            bottomOfParent()
        })
    }

    init {
        // This call must not animate: root has no parent yet, and the animated path casts
        // root.parent to ViewGroup, which would throw on null.
        update(BannerView.Model.Gone, animate = false)
    }

    fun update(model: BannerView.Model, animate: Boolean = true) {
        if (animate) {
            val transitionSet = AutoTransition().addTarget(root)
            val parent = root.parent as ViewGroup
            // Ends any transition still running on the parent so the new one starts from the
            // current state. The visibility change below must come after beginDelayedTransition to
            // be animated.
            TransitionManager.endTransitions(parent)
            TransitionManager.beginDelayedTransition(parent, transitionSet)
            when (model) {
                is BannerView.Model.Gone -> root.visibility = View.GONE
                is BannerView.Model.Visible -> root.visibility = View.VISIBLE
            }
        } else {
            when (model) {
                is BannerView.Model.Gone -> root.visibility = View.GONE
                is BannerView.Model.Visible -> root.visibility = View.VISIBLE
            }
        }

        // Gone leaves the previous image, message and button state in place; only Visible rebinds
        // them.
        when (model) {
            is BannerView.Model.Gone -> Unit
            is BannerView.Model.Visible -> {
                image.setImage(model.image)
                message.setText(model.message, affectsVisibility = true)
                button.update(model.button)
            }
        }
    }
}
