/*
 * Builds the layout for a wizard step: an app icon, a centered title and message, a large
 * illustration, and two stacked buttons inside one ConstraintLayout. Each view is created as a
 * property with a fixed id, and root attaches them with constraints. The icon, title and subtitle
 * chain downward from the parent top, and the learn-more and continue buttons chain upward from
 * the parent bottom. The illustration stretches across whatever gap remains between the two
 * groups. Only the two buttons are public, so outside code reaches the screen's controls through
 * them.
 */
package com.alvavia.usurvey.ui.app.wizard.localspeed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.util.view.applyStatusBarInset
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class AppWizardApp2AppSpeedtestStepUI(override val ctx: Context) : Ui {

    val btnLearnMore = buttonWmText(staticViewId("learnMore")) {
        // The button starts in the Unavailable state. Whatever owns this UI has to move it to
        // another state later if it should change.
        update(WMButton.State.Unavailable)
    }

    val btnContinue = buttonWmColored(staticViewId("close")) {
        // The button starts as Loaded with the continue label already set. Its id string stays
        // "close" despite the label, and the anchors below refer to it only through its root view.
        update(WMButton.State.Available.Loaded(Text.Resource(R.string.wizard_speedtest_local_btn_continue), true))
    }

    private val appIcon = ctx.imageView(id = staticViewId("appIcon")) {
        // FIT_CENTER keeps the drawable's aspect ratio inside the square that the layout params
        // below give this view.
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.ic_launcher))
    }

    private val title = ctx.textView(id = staticViewId("title")) {
        setText(Text.Resource(R.string.wizard_speedtest_local_title), false)
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_SUPER_TITLE)
        gravity = Gravity.CENTER
    }

    private val subtitle = ctx.textView(id = staticViewId("subtitle")) {
        setText(Text.Resource(R.string.wizard_speedtest_local_message), false)
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        gravity = Gravity.CENTER
    }

    private val largeImage = ctx.imageView(id = staticViewId("largeImage")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.img_app_to_app))
    }

    // Built last so that all children above already exist when they are added
    override val root: View = ctx.constraintLayout(id = staticViewId("wizardLocalSpeedtestContainer")) {
        applyStatusBarInset()

        add(
            appIcon,
            lParams(px(Dimension.Res(R.dimen.wizard_app_icon_dimens)), px(Dimension.Res(R.dimen.wizard_app_icon_dimens))) {
                topToTop = ConstraintSet.PARENT_ID
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            }
        )

        add(
            title,
            lParams(matchConstraints, wrapContent) {
                topToBottom = appIcon.existingOrNewId
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                constrainedWidth = true
            }
        )

        add(
            subtitle,
            lParams(matchConstraints, wrapContent) {
                topToBottom = title.existingOrNewId
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                constrainedWidth = true
            }
        )

        add(
            largeImage,
            lParams(matchConstraints, matchConstraints) {
                topToBottom = subtitle.existingOrNewId
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                // The continue button is a Ui wrapper, so the constraint uses the id of its root
                // view rather than the wrapper itself.
                bottomToTop = btnContinue.root.existingOrNewId
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
                verticalBias = 0.5f

                matchConstraintMaxWidth = px(Dimension.Res(R.dimen.wizard_image_max_dimens))
                matchConstraintMaxHeight = px(Dimension.Res(R.dimen.wizard_image_max_dimens))
            }
        )

        add(
            btnContinue,
            lParams(matchConstraints, wrapContent) {
                // The bottom stack is anchored upward: learn-more is pinned to the parent bottom,
                // and continue sits on top of it. Whatever height the buttons take is therefore
                // subtracted from the image's gap.
                bottomToTop = btnLearnMore.root.existingOrNewId
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
                constrainedWidth = true
            }
        )

        add(
            btnLearnMore,
            lParams(matchConstraints, wrapContent) {
                // Only this view is tied to the parent bottom, so it fixes the lower end of the
                // whole vertical arrangement.
                bottomToBottom = ConstraintSet.PARENT_ID
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
                constrainedWidth = true
            }
        )
    }
}
