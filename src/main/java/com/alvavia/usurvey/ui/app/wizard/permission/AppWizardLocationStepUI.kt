/*
 * Builds the location-permission step's screen in code: an app icon, a bold centred title, a
 * message, a large illustration and two buttons, grant and skip, all in one ConstraintLayout. The
 * text blocks chain downward from the top of the parent, and the buttons stack upward from its
 * bottom edge. The illustration fills the vertical space left between the subtitle and the grant
 * button. Each view gets an id from staticViewId, and siblings refer to one another through those
 * ids in their constraints. Only the two buttons are public, so a host can listen to their clicks.
 */
package com.alvavia.usurvey.ui.app.wizard.permission

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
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
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.button.buttonWmText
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

class AppWizardLocationStepUI(override val ctx: Context) : Ui {

    private val appIcon = imageView {
        id = staticViewId("appIcon")
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.ic_launcher))
    }
    private val title = textView {
        id = staticViewId("title")
        setText(Text.Resource(R.string.wizard_location_permission_title), false)
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_SUPER_TITLE)
        gravity = Gravity.CENTER
    }
    private val subtitle = textView {
        id = staticViewId("subtitle")
        setText(Text.Resource(R.string.wizard_location_permission_message), false)
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        gravity = Gravity.CENTER
    }
    private val largeImage = imageView {
        id = staticViewId("largeImage")
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.img_location_permission))
    }

    /**
     * Public so the hosting fragment can subscribe to its button's clicks; it starts in the loaded
     * state, enabled, with the grant label.
     */
    val btnGrant = buttonWmColored(staticViewId("grant")) {
        update(WMButton.State.Available.Loaded(
            text = Text.Resource(R.string.wizard_location_permission_btn_grant),
            enabled = true)
        )
    }

    val btnSkip = buttonWmText(staticViewId("skip")) {
        update(WMButton.State.Available.Loaded(
            text = Text.Resource(R.string.wizard_location_permission_btn_skip),
            enabled = true)
        )
    }

    /**
     * The child views are properties declared above this one, so they are already built when these
     * constraints read their ids.
     */
    override val root: View = constraintLayout {
        id = staticViewId("wizardLocationStepContainer")

        applyStatusBarInset()

        // Square icon, using the same dimension resource for both sides, pinned to the top of the
        // parent and centred horizontally.
        add(appIcon, lParams(
            width = px(Dimension.Res(R.dimen.wizard_app_icon_dimens)),
            height = px(Dimension.Res(R.dimen.wizard_app_icon_dimens))
        ) {
            topToTop = PARENT_ID
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })
        // Width spans the parent edges minus the margins, so a long title wraps instead of running
        // past them.
        add(title, lParams(
            width = matchConstraints,
            height = wrapContent
        ) {
            topToBottom = appIcon.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            constrainedWidth = true
        })
        add(subtitle, lParams(
            width = matchConstraints,
            height = wrapContent
        ) {
            topToBottom = title.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            constrainedWidth = true
        })
        // Both axes use match-constraints between the subtitle and the grant button, so the image
        // takes the leftover space, capped by the max width and height below. Together with
        // FIT_CENTER, the drawable keeps its aspect ratio inside that box.
        add(largeImage, lParams(
            width = matchConstraints,
            height = matchConstraints
        ) {
            topToBottom = subtitle.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
            bottomToTop = btnGrant.root.existingOrNewId
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            // Both vertical constraints are set, so a bias of 0.5 centres the image in the gap
            // when the size caps make it shorter than the gap.
            verticalBias = 0.5f
            matchConstraintMaxWidth = px(Dimension.Res(R.dimen.wizard_image_max_dimens))
            matchConstraintMaxHeight = px(Dimension.Res(R.dimen.wizard_image_max_dimens))
        })
        // The buttons are anchored from the bottom upward: skip sits on the parent's bottom and
        // grant sits on top of skip.
        add(btnGrant, lParams(
            width = matchConstraints,
            height = wrapContent
        ) {
            bottomToTop = btnSkip.root.existingOrNewId
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            constrainedWidth = true
        })
        // Skip anchors the whole lower stack, so changing its margin or height moves the grant
        // button and the image's lower bound.
        add(btnSkip, lParams(
            width = matchConstraints,
            height = wrapContent
        ) {
            bottomToBottom = PARENT_ID
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            constrainedWidth = true
        })
    }

}
