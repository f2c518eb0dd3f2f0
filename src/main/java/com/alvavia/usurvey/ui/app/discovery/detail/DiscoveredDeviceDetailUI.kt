/*
 * Builds, with the Splitties view DSL, the detail screen for one discovered device. The screen has
 * a header with a toolbar and, below it, a scroll view holding an image-and-badges card, a speed
 * test button, a key-value list, a managable-app row, product links and a port scanner section.
 * Kotlin runs property initializers top to bottom, so each child view must be declared before the
 * container that adds it (managableInContainer, headerView, scrollingContent, root). Callers fill
 * the screen through the exposed members, such as keyValueAdapter, badges, icon and header. They
 * switch the app row through updateManagableApp, which init calls with Hidden so the row starts
 * gone.
 */
package com.alvavia.usurvey.ui.app.discovery.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.widget.NestedScrollView

import com.google.android.material.chip.ChipGroup
import com.alvavia.lib.utils.view.setGone
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetail.ManagableInState
import com.alvavia.usurvey.ui.app.discovery.detail.portscanner.PortScannerUI
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.binding.*
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.button.DefaultWMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter

import splitties.dimensions.dip
import splitties.views.bottomPadding
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class DiscoveredDeviceDetailUI(
    override val ctx: Context
) : Ui {

    /**
     * The toolbar comes from a factory inside the header and only sets the back navigation icon
     * here.
     */
    val header: ScreenHeader<DiscoveredDeviceDetail.Request> = screenHeaderUi(staticViewId("header"), toolbarFactory = {
        reactiveToolbar(staticViewId("toolbar")) {
            setNavigationIcon(Icons.NAVIGATION_BACK)
        }
    })

    val icon = imageView {
        scaleType = ImageView.ScaleType.FIT_CENTER
        id = staticViewId("deviceImage")
    }

    val app2AppSpeedtestBtn: DefaultWMButton = buttonWmColored(staticViewId("startLocalTest"))

    val keyValueAdapter = KeyValueSingleLineCompactAdapter()

    /**
     * Nested scrolling is turned off so the list lays out at full height and scrolls with the
     * outer NestedScrollView instead of on its own.
     */
    private val infoRecycler = verticalDatasetView(staticViewId("infoRecycler"), keyValueAdapter) {
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private val managableAppIcon = imageView(staticViewId("managableAppIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val managableAppText = textView(staticViewId("managableAppTitle")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTextColor(AppTheme.Color.ACCENT)
    }

    /**
     * Rows of the managable-app container: guidelines sit 8dp inside the top and bottom edges. The
     * barrier follows whichever of icon or title is taller, and both are centred between the top
     * guideline and that barrier. For example, with a 40px icon and a 20px title, the barrier lies
     * at the icon's bottom and the title is centred in that 40px band.
     */
    val managableInContainer = constraintLayout(staticViewId("managableInContainer")) {
        setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)

        // 8dp vertical spacing around the app row
        val topLine = horizontalGuideline(begin = dip(8))
        val bottomLine = horizontalGuideline(end = dip(8))
        // The barrier must list both views so the row grows with a multi-line title as well as
        // with the icon.
        val innerBarrier = barrier(BarrierType.bottom, managableAppIcon, managableAppText)

        add(managableAppIcon, lParams(
            width = px(Dimension.Res(R.dimen.discovery_detail_managable_app_icon_size)),
            height = px(Dimension.Res(R.dimen.discovery_detail_managable_app_icon_size))
        ) {
            startToStart = PARENT_ID
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            topToBottom = topLine.existingOrNewId
            bottomToTop = innerBarrier.existingOrNewId
            verticalBias = 0.5f
        })

        add(managableAppText, lParams(matchConstraints, wrapContent) {
            // The title spans from 16dp after the icon to the end edge margin, so long text wraps
            // instead of overlapping the icon.
            startToEnd = managableAppIcon.existingOrNewId
            startMargin = dip(16)

            endToEnd = PARENT_ID
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            topToBottom = topLine.existingOrNewId
            bottomToTop = innerBarrier.existingOrNewId
            verticalBias = 0.5f
        })

        // spacer between the taller of icon and title and the bottom guideline
        add(View(ctx).apply {
            id = staticViewId("bottomView")
        }, lParams(matchConstraints, matchConstraints) {
            // This spacer ties the barrier to the bottom guideline, so the container's height
            // reaches 8dp below the taller of icon and title.
            topToBottom = innerBarrier.existingOrNewId
            bottomToTop = bottomLine.existingOrNewId
        })
    }

    val productLinksUI = JaltatorProductLinksUI(ctx)

    /**
     * Spacing values are converted to pixels with the chip group's own context before being
     * applied.
     */
    val badges: ChipGroup = view(::ChipGroup, staticViewId("badgeContainer")) {
        chipSpacingHorizontal = Dimens.BADGES_SPACING_HORIZONTAL_DEFAULT.asPx(context)
        chipSpacingVertical = Dimens.BADGES_SPACING_VERTICAL_DEFAULT.asPx(context)
    }

    /**
     * The divider starts gone; nothing in this class makes it visible.
     */
    val portsScanDivider = divider(staticViewId("portScanDivider")) {
        setGone()
    }

    /**
     * The scanner's root gets a fixed id so the constraint and scroll layouts can address it.
     */
    internal val portScan: PortScannerUI = PortScannerUI(ctx).apply {
        root.id = staticViewId("portScanner")
    }

    /**
     * Header card: the icon stretches between the side margins and from the top edge down to the
     * badges, and the badges sit centred below it, attached to the bottom edge. The minimum height
     * from resources sets the floor, and the icon, sized by its constraints, takes the remaining
     * height.
     */
    private val headerView: ViewGroup = constraintLayout {
        id = staticViewId("headerView")
        setBackground(Backgrounds.SURFACE_SECONDARY)
        elevation = dip(3).toFloat()

        minHeight = px(Dimension.Res(R.dimen.discovery_detail_header_height))

        add(icon, lParams(matchConstraints, matchConstraints) {
            val margin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID

            leftMargin = margin
            rightMargin = margin

            bottomToTop = badges.existingOrNewId
            // When the badges are gone, this margin keeps the icon one vertical edge margin clear
            // of the collapsed badge anchor.
            goneBottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)

            topToTop = PARENT_ID
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)

            // A packed chain keeps icon and badges together as one block instead of spreading them
            // apart.
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        add(badges, lParams(wrapContent, wrapContent) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID

            topToBottom = icon.existingOrNewId
            topMargin = dip(8)

            bottomToBottom = PARENT_ID
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
        })
    }

    private val scrollingContent: NestedScrollView = view(::NestedScrollView, staticViewId("scrollview")) {
        add(verticalLayout(staticViewId("scrollingContent")) {
            // Inside lParams blocks the receiver is the layout params, so this alias lets px be
            // called on the layout view.
            val scrolling = this

            // Bottom padding keeps the last section clear of the scroll view's bottom edge.
            bottomPadding = scrolling.px(Dimens.CONTENT_EDGE_VERTICAL)

            // Sections stack in the order they are added, from the header card down to the port
            // scanner.
            add(headerView, lParams(matchParent, wrapContent))

            add(app2AppSpeedtestBtn, lParams(matchParent, wrapContent) {
                topMargin = scrolling.px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)

                startMargin = scrolling.px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = scrolling.px(Dimens.CONTENT_EDGE_HORIZONTAL)
            })

            add(infoRecycler, lParams(matchParent, wrapContent) {
                topMargin = scrolling.px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)

                startMargin = scrolling.px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = scrolling.px(Dimens.CONTENT_EDGE_HORIZONTAL)
            })

            add(managableInContainer, lParams(matchParent, wrapContent) {
                topMargin = scrolling.px(Dimens.CONTENT_EDGE_VERTICAL)
            })

            add(productLinksUI, lParams(matchParent, wrapContent) {
                topMargin = scrolling.px(Dimens.CONTENT_EDGE_VERTICAL)
            })

            // The divider's height is the shared divider dimension, and its side margins match the
            // list and button.
            add(portsScanDivider, lParams(matchParent, scrolling.px(Dimens.DIVIDER)) {
                topMargin = scrolling.px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)

                startMargin = scrolling.px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = scrolling.px(Dimens.CONTENT_EDGE_HORIZONTAL)
            })

            add(portScan, lParams(matchParent, wrapContent) {
                topMargin = scrolling.px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
            })
        }, lParams(matchParent, wrapContent))
    }.apply {
        // Over-scroll effects are disabled on the scroll view, matching the inner list.
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override val root = constraintLayout {
        id = staticViewId("deviceDetail")
        setLayoutParams(matchParent, matchParent)

        add(header, lParams(matchConstraints, wrapContent) {
            topToTop = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })

        // The scroll view fills all space from the header's bottom to the parent's bottom, so only
        // the content below the header scrolls.
        add(scrollingContent, lParams(matchConstraints, matchConstraints) {
            // header.root is referenced here because the header is a Ui wrapper and its root is
            // the view actually added.
            topToBottom = header.root.existingOrNewId
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })
    }

    /**
     * This block runs after every property above, so managableInContainer and its children already
     * exist.
     */
    init {
        updateManagableApp(ManagableInState.Hidden.INSTANCE)
    }

    /**
     * Only Hidden makes the row GONE, and every other state shows it. Icon and title are replaced
     * only for Visible, so any other non-Hidden state shows the previous contents.
     */
    fun updateManagableApp(state: ManagableInState) = managableInContainer.run {
        visibility = if (state is ManagableInState.Hidden) View.GONE else View.VISIBLE

        if (state is ManagableInState.Visible) {
            managableAppIcon.setImage(state.icon)
            managableAppText.setText(state.text, false)
        }
    }
}
