/*
 * Builds the view for one device row: an icon, a wrapping group that holds the device name and its
 * badges, an address line below it, and a forward arrow at the end, all placed in a
 * ConstraintLayout. The views are created once. update takes a DeviceItem.Model and either fills
 * the views and shows the row, or hides it. The name view is never added to the layout itself.
 * Each update moves it into the chip group, ahead of badge views that are built fresh. The row
 * starts gone, so nothing shows until an Available model arrives.
 */
package com.alvavia.usurvey.ui.view.device.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.badge.SimpleBadgeUI
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class DeviceItemUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * Used for both the width and the height of the arrow, in dp.
         */
        private const val ARROW_ICON_SIZE_DP = 18
    }

    private val icon = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * This view has no place of its own in root. ChipGroup.update adds it as the first child of
     * badges, so the name wraps along with the badges.
     */
    private val name = textView(staticViewId("name")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    private val address = textView(staticViewId("address")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val arrow = imageView(staticViewId("arrow")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.ic_round_arrow_forward_ios_24).tinted(AppTheme.Color.ICON_DISABLED))
    }

    /**
     * A ChipGroup lays its children out in rows, so the name and the badges move onto further
     * lines when the width runs short.
     */
    private val badges = view(::ChipGroup, staticViewId("badgeContainer")) {
        chipSpacingHorizontal = Dimens.BADGES_SPACING_HORIZONTAL_DEFAULT.asPx(context)
        chipSpacingVertical = Dimens.BADGES_SPACING_VERTICAL_DEFAULT.asPx(context)
    }

    override val root = constraintLayout {
        setLayoutParams(matchParent, wrapContent)

        val topGuideline = horizontalGuideline(begin = px(Dimens.CONTENT_EDGE_VERTICAL))
        val bottomGuideline = horizontalGuideline(end = px(Dimens.CONTENT_EDGE_VERTICAL))
        // The barrier sits at the lower bottom edge of icon and address, so the row's content
        // height follows whichever column is taller.
        val barrier = barrier(BarrierType.BOTTOM, icon, address)

        // Constrained from the top guideline to the barrier, so the icon is centred when the text
        // column is the taller one.
        add(icon, lParams(px(Dimens.COLUMN_LIST_DEFAULT_ICON_DIMEN), px(Dimens.COLUMN_LIST_DEFAULT_ICON_DIMEN)) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL))
            topToBottomOf(topGuideline)
            bottomToTopOf(barrier)
        })

        // Badges and address constrain to each other and form a packed vertical chain between the
        // top guideline and the barrier, so they stay together and are centred when the icon is
        // taller.
        add(badges, lParams(matchConstraints, wrapContent) {
            startToEndOf(icon, px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL))
            endToStartOf(arrow, dip(8))
            topToBottomOf(topGuideline)
            bottomToTopOf(address)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        // Centred vertically on the icon, not on the whole row.
        add(arrow, lParams(dip(ARROW_ICON_SIZE_DP), dip(ARROW_ICON_SIZE_DP)) {
            topToTopOf(icon)
            bottomToBottomOf(icon)
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
        })

        // constrainedWidth lets a wrapContent address shrink to the space before the arrow and
        // ellipsize. A bias of 0 keeps a short address aligned to the start of the badges.
        add(address, lParams(wrapContent, wrapContent) {
            topToBottomOf(badges, dip(4))
            bottomToTopOf(barrier)
            startToStartOf(badges)
            endToStartOf(arrow, dip(4))
            constrainedWidth = true
            horizontalBias = 0f
        })

        // A zero-size view anchored from the barrier down to the bottom guideline, so the
        // wrapContent root reaches the bottom inset below the content.
        add(view(::View, staticViewId("bottomView")), lParams(0, 0) {
            topToBottomOf(barrier)
            bottomToTopOf(bottomGuideline)
        })
    }

    init {
        // Hidden until update receives an Available model.
        root.setGone()
    }

    fun update(model: DeviceItem.Model) {
        when (model) {
            is DeviceItem.Model.Available -> {
                root.setVisible()
                icon.setImage(model.icon)
                badges.update(model.name, model.badges)
                name.setText(model.name)
                name.setTypeface(model.nameTypeface)
                address.setText(model.address)
            }
            is DeviceItem.Model.Unavailable -> {
                // Only visibility changes here, so the views keep the last Available content.
                root.setGone()
            }
        }
    }

    // The name is laid out as the first item of the badge group, followed by the badges.
    private fun ChipGroup.update(
        nameModel: Text,
        badges: Collection<SimpleBadge.Model>
    ) {
        // Detaches the name and the old badge views. Re-adding name while it still has a parent
        // would make addView throw. The old SimpleBadgeUI objects are dropped.
        removeAllViews()
        // A Text.Hidden name is left out, so the first badge starts the group.
        if (nameModel !is Text.Hidden) {
            addView(name)
        }
        // Builds one new SimpleBadgeUI per model, in collection order. An empty collection leaves
        // the name alone in the group.
        badges.map { model -> SimpleBadgeUI(context).apply { update(model) } }
            .forEach { ui -> addView(ui.root) }
    }
}
