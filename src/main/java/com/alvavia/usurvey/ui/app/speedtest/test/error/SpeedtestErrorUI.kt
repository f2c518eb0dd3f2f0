/*
 * Builds a speed test error screen as a Splitties Ui. One ConstraintLayout fills its parent and
 * holds a header with a close toolbar, a square icon, a title, a subtitle and an exit button. Each
 * view is created as a property first, and root places them afterwards. This class sets no image
 * on the icon and no text on the title or subtitle. Only the button gets its initial content here.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.error

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.view.button.DefaultWMButton
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class SpeedtestErrorUI(
    override val ctx: Context
) : Ui {

    companion object {
        /**
         * The icon's fixed width and height, in dp. Root converts it with dip, so the icon stays
         * the same physical size on any screen density.
         */
        private const val ICON_DIMENS_DP = 200
    }

    val header: ScreenHeader<SpeedtestError.Request> = screenHeaderUi<SpeedtestError.Request>(
        staticViewId("header"),
        toolbarFactory = {
            reactiveToolbar(staticViewId("toolbar")) {
                // The toolbar's navigation slot shows a close icon rather than a back arrow.
                setNavigationIcon(Icons.NAVIGATION_CLOSE)
            }
        }
    )

    val icon = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    val title = textView(staticViewId("title")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        setTypeface(Typefaces.BOLD)
        // Title and subtitle are capped at 2 and 5 lines, with an ellipsis at the end. This keeps
        // their height bounded, so long text cannot grow the vertical chain past the space between
        // the header and the button.
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
    }

    val subtitle = textView(staticViewId("subtitle")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 5
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
    }

    val button: DefaultWMButton = buttonWmColored(staticViewId("btnExit")) {
        // The button starts in the available, loaded state and is labelled with the ok string
        // resource.
        update(WMButton.State.Available.Loaded(Text.Resource(R.string.ok), true))
    }

    /**
     * Kotlin initializes properties in declaration order, so root must stay last. If it moved
     * above the views, its constraints would see them as null.
     */
    override val root: View = constraintLayout {
        setLayoutParams(matchParent, matchParent)

        add(header, lParams(matchConstraints, wrapContent) {
            startOfParent()
            endOfParent()
            topOfParent()
        })

        // The start and end constraints, with equal margins, center the fixed-size icon
        // horizontally.
        add(icon, lParams(dip(ICON_DIMENS_DP), dip(ICON_DIMENS_DP)) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            topToBottomOf(header.root)
            // Icon, title, subtitle and button link to each other in both directions, forming one
            // vertical chain from the header bottom to the parent bottom. The icon is the chain
            // head, so its packed style groups them together in the middle of that space.
            bottomToTopOf(title)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        // With a width of matchConstraints, the title stretches between the edge margins, and its
        // centered gravity centers the text within that width.
        add(title, lParams(matchConstraints, wrapContent) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            topToBottomOf(icon, dip(4))
            bottomToTopOf(subtitle)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        add(subtitle, lParams(matchConstraints, wrapContent) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            topToBottomOf(title, dip(4))
            // The subtitle's bottom must point at the button's root so the chain stays linked in
            // both directions.
            bottomToTopOf(button.root)
        })

        add(button, lParams(wrapContent, wrapContent) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            topToBottomOf(subtitle, dip(8))
            // The button closes the chain at the parent's bottom edge, inset by the vertical
            // content margin.
            bottomOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
        })
    }
}
