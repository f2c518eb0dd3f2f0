/*
 * Builds the Wi-Fi signal detail screen in code with the Splitties view DSL, filling in the layout
 * around views inherited from BaseSignalDetailUI. Text views such as bssid, frequency and channel
 * are public so callers can fill them in. They sit in a ConstraintLayout subheader, which goes
 * into a collapsing-style header. The inherited containers are stacked in a scrolling column, and
 * a CoordinatorLayout root joins header and column. Properties and init blocks run top to bottom,
 * so each view must be declared before the one that adds it; root therefore comes last.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.signal

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.common.BaseSignalDetailUI
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Colors
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.view.header.SignalStrengthScreenHeader
import com.alvavia.usurvey.ui.view.header.signalStrengthScreenHeader
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.baselineToBaselineOf
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class WifiSignalDetailUI(override val ctx: Context) : BaseSignalDetailUI() {

    /**
     * FIT_CENTER keeps the tinted Wi-Fi icon's aspect ratio inside the fixed 24dp box it gets
     * below.
     */
    private val networkIcon: ImageView = imageView(staticViewId("networkIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Icons.WIFI.tinted(Colors.SIGNAL_HEADER_ICON_COLOR))
    }

    val bssid: MaterialTextView = view(::MaterialTextView, staticViewId("bssid")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(CommonColor.Res(R.color.default_text_secondary_inverse))
    }

    val frequency: MaterialTextView = view(::MaterialTextView, staticViewId("frequency")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(CommonColor.Res(R.color.default_text_secondary_inverse))
    }

    /**
     * Larger title size and primary colour make the channel the most prominent text on the right
     * side.
     */
    val channel: MaterialTextView = view(::MaterialTextView, staticViewId("channel")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTextColor(CommonColor.Res(R.color.default_text_primary_inverse))
    }

    val subheader: ConstraintLayout = view(::ConstraintLayout, staticViewId("subheader")) {
        // Lower edge of whichever of bssid / frequency ends lower
        val bottomBarrier = barrier(BarrierType.bottom, bssid, frequency)
        // Empty spacer whose top follows the barrier and whose bottom keeps the parent's vertical
        // edge margin; it gives the icon a lower anchor that moves with whichever caption is
        // taller.
        val bottomView = view(::View, staticViewId("bottomView"))

        // Both vertical edges are constrained on a fixed 24dp size, so the icon is centred between
        // the badge's top and the spacer's top.
        add(networkIcon, lParams(dip(24), dip(24)) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            topToTopOf(ssidBadgeContainer.root)
            bottomToTopOf(bottomView)
        })

        // The badge and bssid form a packed vertical chain; verticalBias 1.0 pushes the pair
        // toward the bottom of the space above the barrier. constrainedWidth stops a long SSID
        // from running under the channel.
        add(ssidBadgeContainer, lParams(wrapContent, wrapContent) {
            topOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
            bottomToTopOf(bssid)
            startOfParent(px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN))
            endToStartOf(channel, dip(4))
            horizontalBias = 0.0f
            verticalBias = 1.0f
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            constrainedWidth = true
        })

        // Ending at frequency's start lets a long BSSID stop short of the frequency text instead
        // of overlapping it, with horizontalBias 0.0 keeping it left-aligned.
        add(bssid, lParams(wrapContent, wrapContent) {
            topToBottomOf(ssidBadgeContainer.root, dip(8))
            bottomToTopOf(bottomBarrier)
            startToStartOf(ssidBadgeContainer.root)
            endToStartOf(frequency)
            horizontalBias = 0.0f
            constrainedWidth = true
        })

        // The channel sits 4dp above frequency; verticalBias 1.0 keeps it low, level with the SSID
        // badge rather than at the top margin.
        add(channel, lParams(wrapContent, wrapContent) {
            topOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
            bottomToTopOf(frequency, dip(4))
            endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            verticalBias = 1.0f
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        // Baseline alignment puts frequency on the same text line as bssid, right-aligned under
        // the channel.
        add(frequency, lParams(wrapContent, wrapContent) {
            baselineToBaselineOf(bssid)
            endToEndOf(channel)
        })

        add(bottomView, lParams(matchConstraints, matchConstraints) {
            topToBottomOf(bottomBarrier)
            bottomOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
        })
    }

    /**
     * The subheader is passed into the header's builder, so subheader must already be initialised
     * here.
     */
    val header: SignalStrengthScreenHeader<WifiSignalDetail.Request> = signalStrengthScreenHeader(
        staticViewId("header"),
        toolbarInit = {
            setNavigationIcon(Icons.NAVIGATION_BACK)
        }
    ) {
        add(subheader, lParams(matchParent, wrapContent))
    }

    init {
        // Runs at construction to set the heading text for the discovered-device section supplied
        // by the base class.
        discoveredDeviceHeader.setText(Text.Resource(R.string.fragment_site_detail_ap_device_header), false)
    }

    /**
     * Declared without a value and assigned in the next init block, which must run before root
     * reads it.
     */
    private val content: ViewGroup

    init {
        // The order of the adds sets the vertical order: analyzer button, discovered device, then
        // the details list.
        val scrollableContent = view(::LinearLayout, staticViewId("scrollableContent")) {
            orientation = LinearLayout.VERTICAL
            add(analyzerButtonContainer, lParams(matchParent, wrapContent))
            add(discoveredDeviceContainer, lParams(matchParent, wrapContent))
            add(detailsRecycler, lParams(matchParent, wrapContent))
        }

        // NestedScrollView can pass its scroll events to the enclosing CoordinatorLayout, which a
        // plain ScrollView cannot.
        content = scrollableContent.view(::NestedScrollView, staticViewId("contentContainerScrollView")) {
            add(scrollableContent, lParams(matchParent, wrapContent))
        }
    }

    /**
     * The root is built last because it reads both header and content; it has no id of its own.
     */
    override val root: CoordinatorLayout = view(::CoordinatorLayout, View.NO_ID) {
        setLayoutParams(matchParent, matchParent)
        add(header, CoordinatorLayout.LayoutParams(matchParent, wrapContent).apply {
            gravity = Gravity.NO_GRAVITY
        })
        add(content, CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
            // ScrollingViewBehavior lays the content out below an app bar in the coordinator and
            // makes it respond to that bar's scrolling.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
    }
}
