/*
 * Builds the view tree for a Bluetooth device detail screen with the Splitties view DSL, on top of
 * BaseSignalDetailUI. A constraint-based subheader stacks the inherited SSID badge container above
 * a MAC address text, with a Bluetooth icon beside them, and sits inside a signal-strength header.
 * The inherited discovered-device container and details recycler are stacked vertically inside a
 * NestedScrollView. Header and scroll view then go into a CoordinatorLayout root. Property
 * initializers run in declaration order, so each view must be created before the container that
 * adds it.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.detail

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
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
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.view.header.SignalStrengthScreenHeader
import com.alvavia.usurvey.ui.view.header.signalStrengthScreenHeader
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

internal class BluetoothSignalDetailUI(override val ctx: Context) : BaseSignalDetailUI() {

    /**
     * Only the subheader uses this icon, tinted with the header icon color; FIT_CENTER keeps its
     * aspect ratio inside the 24dp box.
     */
    private val icon: ImageView = imageView(staticViewId("networkIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImage(Icons.BLUETOOTH.tinted(Colors.SIGNAL_HEADER_ICON_COLOR))
    }

    /**
     * Public so callers can fill in the address text; only its size and secondary inverse color
     * are set here.
     */
    val mac: MaterialTextView = view(::MaterialTextView, staticViewId("bssid")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(CommonColor.Res(R.color.default_text_secondary_inverse))
    }

    /**
     * The badge and the MAC text form a vertical chain from the top edge margin to the bottom edge
     * margin, with the icon laid beside both.
     */
    val subheader: ConstraintLayout = constraintLayout(staticViewId("subheader")) {
        // the icon spans from the top of the SSID badge down to the bottom of the MAC address
        addView(icon, lParams(dip(24), dip(24)) {
            startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            topToTopOf(ssidBadgeContainer.root)
            bottomToBottomOf(mac)
        })

        add(ssidBadgeContainer, lParams(wrapContent, wrapContent) {
            topOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
            endOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
            bottomToTopOf(mac)

            // This larger start margin leaves room for the icon column, and the MAC text copies it
            // through startToStartOf.
            startOfParent(px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN))

            // A horizontal bias of 0 keeps the badge at the start when it is narrower than its
            // constraints. With the packed chain and a vertical bias of 1, the badge and MAC text
            // move to the bottom when the subheader has spare height. constrainedWidth lets
            // wrap_content shrink to the constraints instead of overflowing.
            horizontalBias = 0f
            verticalBias = 1f
            verticalChainStyle = ConstraintSet.CHAIN_PACKED
            constrainedWidth = true
        })

        addView(mac, lParams(wrapContent, wrapContent) {
            // The 8dp margin is the only gap between badge and MAC text inside the packed chain.
            topToBottomOf(ssidBadgeContainer.root, dip(8))
            bottomOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
            startToStartOf(ssidBadgeContainer.root)
            endOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))

            horizontalBias = 0f
            constrainedWidth = true
        })
    }

    /**
     * The subheader is added below the toolbar at full width.
     */
    val header: SignalStrengthScreenHeader<BluetoothSignalDetail.Request> = signalStrengthScreenHeader(
        id = staticViewId("header"),
        toolbarInit = { setNavigationIcon(Icons.NAVIGATION_BACK) },
        init = {
            addView(subheader, LinearLayout.LayoutParams(matchParent, wrapContent))
        }
    )

    /**
     * Runs after the properties above and before content, so the inherited header text is set
     * before the discovered-device container is placed.
     */
    init {
        discoveredDeviceHeader.setText(Text.Resource(R.string.bluetooth_device_detail_discovered_header), false)
    }

    /**
     * The vertical layout is wrapped through let, so content holds the NestedScrollView and not
     * the inner layout.
     */
    private val content: ViewGroup = verticalLayout(staticViewId("scrollableContent")) {
        addView(discoveredDeviceContainer, LinearLayout.LayoutParams(matchParent, wrapContent))
        addView(detailsRecycler, LinearLayout.LayoutParams(matchParent, wrapContent))
    }.let { scrollableContent ->
        scrollableContent.context.view(::NestedScrollView, staticViewId("contentContainerScrollView")) {
            addView(
                scrollableContent,
                FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                    gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                }
            )
        }
    }

    /**
     * The header is added before the scroll view.
     */
    override val root: CoordinatorLayout = coordinatorLayout {
        setLayoutParams(matchParent, matchParent)

        add(header, CoordinatorLayout.LayoutParams(matchParent, wrapContent).apply {
            gravity = Gravity.NO_GRAVITY
        })
        addView(content, CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
            // ScrollingViewBehavior places the full-size scroll view relative to an AppBarLayout
            // sibling in the coordinator.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
    }

}
