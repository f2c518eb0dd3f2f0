/*
 * Builds one row of the discovery result list in code with the Splitties view DSL. The row is a
 * ConstraintLayout with an icon on the left, a chip group that holds the name and the badge chips,
 * an address line below it, and a forward arrow on the right. The child views are created as
 * fields, then placed and constrained inside root. Each call to update(model) rebuilds the chip
 * group and rebinds the icon, the name and the address, so one instance can be bound again and
 * again.
 */
package com.alvavia.usurvey.ui.app.discovery.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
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
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.badge.SimpleBadgeUI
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

class DiscoveredResultItemUI(override val ctx: Context) : Ui {

    private val icon: ImageView = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * The name is never added to root directly. It lives inside the chip group and is attached
     * there by ChipGroup.update.
     */
    private val name: TextView = textView(staticViewId("name")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
	
    private val address: TextView = textView(staticViewId("address")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val arrow: ImageView = imageView(staticViewId("arrow")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Image.Res(R.drawable.ic_round_arrow_forward_ios_24).tinted(AppTheme.Color.ICON_DISABLED))
    }

    /**
     * Sets the gaps between the chips in both directions, converted to pixels for this context.
     */
    private val badges: ChipGroup = view(::ChipGroup, staticViewId("badgeContainer")) {
        chipSpacingHorizontal = Dimens.BADGES_SPACING_HORIZONTAL_DEFAULT.asPx(context)
        chipSpacingVertical = Dimens.BADGES_SPACING_VERTICAL_DEFAULT.asPx(context)
    }

    override val root: ConstraintLayout = constraintLayout {
        setLayoutParams(matchParent, wrapContent)

		// The two guidelines inset the content from the top and the bottom of the row. The bottom
		// one is measured from the end, that is, from the bottom edge.
		val contentTopGuideline = horizontalGuideline(begin = px(Dimens.CONTENT_EDGE_VERTICAL))
		val contentBottomGuideline = horizontalGuideline(end = px(Dimens.CONTENT_EDGE_VERTICAL))
		// This barrier sits at the lower of the icon's and the address's bottom edges, so the
		// row's content ends under whichever of the two reaches further down.
		val nameAddressBarrier = barrier(BarrierType.BOTTOM, icon, address)

        add(icon, lParams(
            px(Dimension.Res(R.dimen.discovery_list_icon_size)),
            px(Dimension.Res(R.dimen.discovery_list_icon_size))
        ) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            topToBottomOf(contentTopGuideline)
            bottomToTopOf(nameAddressBarrier)
        })
        // The chip group holds the name followed by the badges
		add(badges, lParams(0, wrapContent) {
            // A width of 0 makes the chip group fill the space between the icon and the arrow,
            // less an 8dp gap on each side.
            startToEndOf(icon, dip(8))
            endToStartOf(arrow, dip(8))
            topToBottomOf(contentTopGuideline)
            bottomToTopOf(address)
            // The chip group and the address are constrained to each other, which forms a vertical
            // chain. Packed keeps the two together between the top guideline and the barrier.
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
		})
		// Centring the arrow on the icon keeps the two aligned however tall the text grows.
		add(arrow, lParams(dip(ARROW_ICON_SIZE_DP), dip(ARROW_ICON_SIZE_DP)) {
            topToTopOf(icon)
            bottomToBottomOf(icon)
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
		})
		add(address, lParams(wrapContent, wrapContent) {
            topToBottomOf(badges, dip(4))
            bottomToTopOf(nameAddressBarrier)
            startToStartOf(badges)
            endToStartOf(arrow, dip(4))
            // With wrapContent alone, a long address could run under the arrow. constrainedWidth
            // caps it at the space left of the arrow, so the text ellipsizes instead, and a bias
            // of 0 keeps it flush with the start of the chip group.
            constrainedWidth = true
            horizontalBias = 0F
		})
		// This zero-size spacer runs from the barrier to the bottom guideline. It is what gives
		// the wrap-content row its bottom padding.
		add(view(::View, staticViewId("bottomView")), lParams(0, 0) {
            topToBottomOf(nameAddressBarrier)
            bottomToTopOf(contentBottomGuideline)
		})
	}

    /**
     * removeAllViews must run first. The name view is still a child of this group from the
     * previous bind, and a view cannot be added to a second parent. Each badge model gets a new
     * SimpleBadgeUI, and an empty collection leaves only the name, or nothing if the name is
     * hidden.
     */
    private fun ChipGroup.update(nameText: Text, badges: Collection<SimpleBadge.Model>) {
		removeAllViews()
		if (nameText !is Text.Hidden) addView(name)
		badges
			.map { model ->
				SimpleBadgeUI(context)
					.apply { update(model) }
			}
			.forEach { ui ->
				addView(ui.root)
			}
	}

	/**
	 * The chip group is rebuilt before the text is set, so the name view is back in the group when
	 * it receives its new content.
	 */
	fun update(model: DiscoveryResultAdapter.Item.Result) {
		icon.setImage(model.icon)
		badges.update(model.name, model.badges)
		name.setText(model.name, true)
		name.setTypeface(model.nameTypeface)
		address.setText(model.address, true)
	}

	companion object {
        private const val ARROW_ICON_SIZE_DP = 18
        private const val DEVICE_STATUS_ICON_SIZE_DP = 36
	}

}
