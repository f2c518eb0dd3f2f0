/*
 * Builds one device page in code: a fixed-width icon beside a vertical column of name, address and
 * wifi experience text, inside a ConstraintLayout that fills its parent. All views are created
 * once when the class is constructed and exposed through root. update only rebinds their contents
 * from an Item, so the adapter can refresh a live page without rebuilding it.
 */
package com.alvavia.usurvey.ui.view.device.selector

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector.Item
import com.alvavia.usurvey.ui.view.staticViewId

import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams as linearLParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class DeviceSelectorItemUI(override val ctx: Context) : Ui {

    /**
     * FIT_CENTER scales the image to fit inside the icon's bounds while keeping its aspect ratio,
     * so the whole image stays visible.
     */
    private val icon: ImageView = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val name: TextView = textView(staticViewId("name")) {
        setTextSize(Dimens.TEXT_SIZE_ITEM_TITLE)

        // Long names wrap to at most two lines and are cut with an ellipsis at the end.
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    private val address: TextView = textView(staticViewId("address")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)

        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    private val wifiExperience: TextView = textView(staticViewId("wifiExperience")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)

        // Kept to a single line, so the column's height grows only with name and address.
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val textInfoContainer: LinearLayout = view(::LinearLayout, staticViewId("texstInfoContainer")) {
        orientation = LinearLayout.VERTICAL
        setPadding(px(Dimens.CONTENT_EDGE_HORIZONTAL), px(Dimens.CONTENT_ITEM_VERTICAL),
                px(Dimens.CONTENT_EDGE_HORIZONTAL), px(Dimens.CONTENT_ITEM_VERTICAL))
        // Contents sit at the start edge and are centered vertically when the column is taller
        // than its text.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        // Children are added in display order, so the stack reads name, then address, then
        // experience.
        add(name, linearLParams(wrapContent, wrapContent))
        add(address, linearLParams(wrapContent, wrapContent))
        add(wifiExperience, linearLParams(wrapContent, wrapContent))
    }

    override val root: View = constraintLayout(staticViewId("localEndpointContainer")) {
        setLayoutParams(matchParent, matchParent)

        // Width comes from a dimension resource; matchConstraints height stretches the icon
        // between the top and bottom margins.
        add(icon, lParams(px(Dimension.Res(R.dimen.local_speedtest_endpoint_icon_width)), matchConstraints) {
            topOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
            bottomOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            endToStartOf(textInfoContainer)

            // Icon and column constrain to each other, forming a horizontal chain; packed style
            // keeps them adjacent and centers the pair between the parent edges.
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            constrainedWidth = true
        })

        add(textInfoContainer, lParams(wrapContent, wrapContent) {
            topOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
            bottomOfParent(px(Dimens.CONTENT_ITEM_VERTICAL))
            startToEndOf(icon)
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))

            // Without these, a wrapContent column could ignore its constraints and overflow past
            // the icon or edge margin; with them, long text wraps and ellipsizes inside the
            // remaining space.
            constrainedWidth = true
            constrainedHeight = true
        })
    }

    fun update(model: Item) {
        icon.setImage(model.icon)
        name.setText(model.name, false)
        address.setText(model.address, true)
        wifiExperience.setText(model.wifiExperience, true)
    }

}
