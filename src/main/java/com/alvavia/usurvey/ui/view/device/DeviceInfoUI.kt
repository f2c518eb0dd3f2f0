/*
 * Builds a device row with the Splitties view DSL: an icon at the start and three stacked text
 * lines beside it, all in one ConstraintLayout. The child views are created as fields first and
 * then attached to `root` with their constraints. A bottom barrier across all four views lets the
 * icon and the text column share one bottom edge. `update` copies a DeviceInfo.Model into the
 * views.
 */
package com.alvavia.usurvey.ui.view.device

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * ctx comes from the Ui interface, and the imageView/textView builders below create every child
 * with it.
 */
class DeviceInfoUI(override val ctx: Context) : Ui {

    /**
     * FIT_CENTER scales the drawable without cropping, and adjustViewBounds lets the width follow
     * its aspect ratio inside the fixed height set in root.
     */
    private val icon = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }

    /**
     * Name may wrap to two lines before ellipsizing at the end, while info and additionalInfo are
     * cut to one line.
     */
    private val name = textView(staticViewId("name")) {
        setTextSize(Dimens.TEXT_SIZE_ITEM_TITLE)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val info = textView(staticViewId("info")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(AppTheme.Color.TEXT_HINT)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    private val additionalInfo = textView(staticViewId("wifiExperience")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(AppTheme.Color.TEXT_HINT)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START
    }

    override val root = constraintLayout {
        setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // bottom edge of all content views
        val barrier = barrier(BarrierType.bottom, icon, name, info, additionalInfo)

        // The height comes from a dimension resource and the width wraps. Constraining the top to
        // the parent and the bottom to the barrier centres the icon between the two.
        add(icon, lParams(ViewGroup.LayoutParams.WRAP_CONTENT, px(Dimension.Res(R.dimen.dashboard_device_icon_height))) {
            startOfParent()
            topOfParent()
            bottomToTopOf(barrier)
        })

        // Width 0 is match-constraints, so the name spans from the icon's end plus
        // CONTENT_ITEM_HORIZONTAL to the parent end. The next two lines copy these edges, and
        // their mutual top/bottom links form a vertical chain ending at the barrier.
        add(name, lParams(0, ViewGroup.LayoutParams.WRAP_CONTENT) {
            startToEndOf(icon, px(Dimens.CONTENT_ITEM_HORIZONTAL))
            endOfParent()
            topOfParent()
            bottomToTopOf(info)
        })

        add(info, lParams(0, ViewGroup.LayoutParams.WRAP_CONTENT) {
            startToStartOf(name)
            endToEndOf(name)
            // Two dip separate consecutive text lines.
            topToBottomOf(name, dip(2))
            bottomToTopOf(additionalInfo)
        })

        add(additionalInfo, lParams(0, ViewGroup.LayoutParams.WRAP_CONTENT) {
            startToStartOf(name)
            endToEndOf(name)
            topToBottomOf(info, dip(2))
            bottomToTopOf(barrier)
        })

        // A 0x0 spacer runs from the barrier to the parent bottom, so the root's wrap-content
        // height ends below the lowest content view.
        add(view(::View, staticViewId("bottomView")), lParams(0, 0) {
            topToBottomOf(barrier)
            bottomOfParent()
        })
    }

    /**
     * Each call overwrites the icon and all three texts, so nothing from a previous model is kept.
     */
    fun update(model: DeviceInfo.Model) {
        icon.setImage(model.icon)
        name.setText(model.name, true)
        info.setText(model.info, true)
        additionalInfo.setText(model.additionalInfo, true)
    }

}
