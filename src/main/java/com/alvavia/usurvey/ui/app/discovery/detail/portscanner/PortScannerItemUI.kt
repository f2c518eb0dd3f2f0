/*
 * Builds one row of the port scanner's service list: a bold port number in a fixed-width column
 * beside a description in the secondary text colour, capped at ten lines and ellipsized at the
 * end. Both texts hang below a guideline set a small gap from the top and above a barrier that
 * follows whichever text ends lower. An empty view under that barrier gives the row its bottom
 * gap, so the row is as tall as its taller text. The layout is built once, in the constructor, and
 * update only replaces the two texts.
 */
package com.alvavia.usurvey.ui.app.discovery.detail.portscanner

import android.content.Context
import android.text.TextUtils

import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

internal class PortScannerItemUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * The string is only measured to size the port column and is never shown; five digits
         * cover the largest port number, 65535.
         */
        private const val PORT_ROW_MEASUREMENT_TEXT = "00000"
    }

    private val port = textView(staticViewId("port")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        setTypeface(Typefaces.BOLD)
    }
    private val description = textView(staticViewId("description")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        this.maxLines = 10
        ellipsize = TextUtils.TruncateAt.END
    }

    override val root = constraintLayout {
        setLayoutParams(matchParent, wrapContent)

        // Acts as the row's top padding: both texts start below this line instead of at the parent
        // top.
        val horizontalGuideline = horizontalGuideline(px(Dimens.CONTENT_ITEM_VERTICAL_SMALL))
        // Tracks the lower bottom edge of port and description, so a long description and a short
        // port still share one bottom line.
        val barrier = barrier(BarrierType.bottom, port, description)

        // Fixed width that fits a five-digit port number
        add(port, lParams(port.paint.measureText(PORT_ROW_MEASUREMENT_TEXT).toInt(), wrapContent) {
            topToBottomOf(horizontalGuideline)
            bottomToTopOf(barrier)

            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))

            // With zero bias the port sits at the top of the space between guideline and barrier,
            // rather than centred against a taller description.
            verticalBias = 0f
        })

        add(description, lParams(matchConstraints, wrapContent) {
            topToBottomOf(horizontalGuideline)
            bottomToTopOf(barrier)

            startToEndOf(port, px(Dimens.CONTENT_ITEM_HORIZONTAL))

            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            // If the port view is GONE, the description takes the edge margin instead, so it lines
            // up with the row's left edge.
            goneStartMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            verticalBias = 0f
        })

        // Empty spacer keeping a bottom gap below the taller of port and description
        add(view(staticViewId("bottomView")), lParams(0, 0) {
            topToBottomOf(barrier)

            // Only this margin adds space under the barrier, since the spacer has zero height.
            bottomOfParent(px(Dimens.CONTENT_ITEM_VERTICAL_SMALL))
        })
    }

    /**
     * Fills the row from a service item; both texts are always replaced, so a reused row keeps
     * nothing from its previous item.
     */
    fun update(model: PortScannerAdapter.Item.Service) {

        port.setText(model.port, true)
        description.setText(model.description, true)
    }
}
