/*
 * Builds a Wi-Fi access point screen in code with the Splitties view DSL and exposes its views and
 * adapters as fields for a caller to fill. The root ConstraintLayout stacks a header, section tabs
 * and connection stats above a CoordinatorLayout. In the CoordinatorLayout, an app bar container
 * (latency stats, access point subheader, divider) collapses over a nested scroll view that holds
 * the places and roaming lists. The chart sits over that area: each app bar offset change is
 * stored in `offset` and reruns `appBarExpandableView`, which resizes the chart and re-anchors it
 * through a ConstraintSet. A click-absorbing banner overlay over everything from the stats down is
 * shown or hidden with an animation by `updateBannerOverlay`.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.DevConfiguration
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.connection.WifiConnectionChangeAdapter
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.PlaceAdapter
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Colors
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.banner.BannerView
import com.alvavia.usurvey.ui.view.banner.BannerViewUI
import com.alvavia.usurvey.ui.view.banner.banner
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.device.connection.wifiConnectionStats
import com.alvavia.usurvey.ui.view.device.latency.DeviceLatencyStatsUI
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.header.reactiveToolbarCenterTitle
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.section.sectionController
import com.alvavia.usurvey.ui.view.section.vertical.verticalContentHeader
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

/**
 * Property initializers run top to bottom, so each view must be declared before the layout block
 * that adds it; `root` comes near the end and the `init` block after it.
 */
class ObsaTixUI(override val ctx: Context) : Ui {

    /**
     * The caller feeds data through these adapters; they back the roaming and places lists further
     * down.
     */
    val connectionEventsAdapter = WifiConnectionChangeAdapter()
    val placesAdapter = PlaceAdapter()

    /**
     * The tabs are generic over `ObsaTix.Section`, so their selection values are that type.
     */
    val tabs = sectionController<ObsaTix.Section>(id = staticViewId("sectionTabs"))
    val wifiConnectionStats = wifiConnectionStats(id = staticViewId("wifiConnectionStats"))

    /**
     * The image starts gone; while it is gone, `ssid` falls back to its `goneStartMargin`, so the
     * text moves to the content edge.
     */
    val apImage = imageView(staticViewId("apImage")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setGone()
    }
    val ssid = view(::MaterialTextView, staticViewId("ssid")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        setTypeface(Typefaces.BOLD)
    }
    val apInfo = view(::MaterialTextView, staticViewId("bssid")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTypeface(Typefaces.BOLD)
    }
    val value = view(::MaterialTextView, staticViewId("value")) {
        setTextSize(Dimension.Sp(24))
        setTypeface(Typefaces.BOLD)
    }
    val valueSecondary = view(::MaterialTextView, staticViewId("valueSecondary")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION_SMALL)
        setTypeface(Typefaces.BOLD)
    }
    val latencyStats = DeviceLatencyStatsUI(ctx).apply {
        root.id = staticViewId("latencyStatsContainer")
    }

    /**
     * The left column (ssid over apInfo) and the right column (value over valueSecondary) are each
     * a packed vertical chain. Each chain hangs from the guideline and ends at a bottom barrier
     * spanning apImage, apInfo and valueSecondary, so whichever of those is lowest sets the
     * bottom.
     */
    val subheader = constraintLayout(staticViewId("subheader")) {
        // The guideline sits a fixed CONTENT_EDGE_VERTICAL below the top edge, so both text chains
        // start at that height.
        val centerGuideline = horizontalGuideline(begin = px(Dimens.CONTENT_EDGE_VERTICAL))
        val infoBarrier = barrier(
            BarrierType.bottom,
            apImage, apInfo, valueSecondary
        )
        // `bottomView` stretches from the barrier to the parent bottom with a bottom margin, which
        // adds that margin below the lowest info view in the wrap-content height.
        val bottomView = view(::View, staticViewId("bottomView"))
        add(apImage, lParams(
            px(Dimension.Res(R.dimen.list_column_default_icon_width)),
            px(Dimension.Res(R.dimen.list_column_default_icon_width))
        ) {
            topToTop = PARENT_ID
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            bottomToTop = infoBarrier.existingOrNewId
            startToStart = PARENT_ID
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL)
            verticalBias = 0.5f
        })
        add(ssid, lParams(wrapContent, wrapContent) {
            topToBottom = centerGuideline.existingOrNewId
            bottomToTop = apInfo.existingOrNewId
            startToEnd = apImage.existingOrNewId
            startMargin = dip(8)
            endToStart = value.existingOrNewId
            endMargin = dip(4)
            goneStartMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            // A bias of 0 left-aligns the title in the space between the image and `value` instead
            // of centering it.
            horizontalBias = 0f
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            // With constrainedWidth, the wrap-content text is limited by its start and end
            // constraints, so a long SSID cannot run under `value`.
            constrainedWidth = true
        })
        add(apInfo, lParams(wrapContent, wrapContent) {
            topToBottom = ssid.existingOrNewId
            topMargin = dip(4)
            bottomToTop = infoBarrier.existingOrNewId
            startToStart = ssid.existingOrNewId
            // The secondary value bounds apInfo on the right, just as `value` bounds ssid.
            endToStart = valueSecondary.existingOrNewId
            horizontalBias = 0f
            constrainedWidth = true
        })
        add(value, lParams(wrapContent, wrapContent) {
            topToBottom = centerGuideline.existingOrNewId
            bottomToTop = valueSecondary.existingOrNewId
            endToEnd = PARENT_ID
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        add(valueSecondary, lParams(wrapContent, wrapContent) {
            topToBottom = value.existingOrNewId
            topMargin = dip(4)
            bottomToTop = infoBarrier.existingOrNewId
            endToEnd = PARENT_ID
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })
        add(bottomView, lParams(matchConstraints, matchConstraints) {
            topToBottom = infoBarrier.existingOrNewId
            bottomToBottom = PARENT_ID
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
        })
    }

    /**
     * Full chart height is the collapsable part plus the fixed part. Only the collapsable part is
     * meant to shrink away as the app bar scrolls.
     */
    private val chartExpandedHeight by lazy {
        px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_collapsable)) + px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_fixed))
    }

    val header = screenHeaderUi<ObsaTix.Request>(
        id = staticViewId("header"),
        withShadow = false,
        toolbarFactory = {
            reactiveToolbarCenterTitle(id = staticViewId("toolbar")) {
                setNavigationIcon(Icons.NAVIGATION_BACK)
            }
        }
    )

    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, negative as it
     * collapses.
     */
    private var offset = 0

    // Shrinks the chart by the amount the app bar has been collapsed.
    private fun appBarExpandableView() {
        val chartContainer = chart.root
        // With a full height of 300 px and an offset of -120, the chart becomes 180 px. A
        // non-negative offset keeps the full height.
        val newHeight = if (offset <= 0) {
            chartExpandedHeight + offset
        } else {
            chartExpandedHeight
        }

        // Assigning the params back through the setter makes the view request a new layout with
        // the new height.
        chartContainer.layoutParams = chartContainer.layoutParams.also { lp ->
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = newHeight
        }

        // The height must be written to the params before `clone`, because a ConstraintSet records
        // each child's width and height and `applyTo` writes them back. Cloning first would
        // restore the old height.
        ConstraintSet().apply {
            clone(root)
            // The chart's params in `root` carry only horizontal constraints, so this connection
            // below the connection stats is what places it vertically.
            connect(
                chartContainer.id, ConstraintSet.TOP,
                wifiConnectionStats.root.id, ConstraintSet.BOTTOM
            )
            setMargin(
                chartContainer.id, ConstraintSet.TOP,
                px(Dimens.CONTENT_ITEM_VERTICAL_SMALL)
            )
            applyTo(root)
        }
    }

    /**
     * Children are added with LinearLayout params, so they stack vertically in this container.
     */
    val collasingHeader = collapsingContainer(id = staticViewId("collapsingHeader")) {
        setBackground(Backgrounds.SURFACE)

        add(latencyStats, LinearLayout.LayoutParams(matchParent, wrapContent).apply {
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
        })
        addView(subheader, LinearLayout.LayoutParams(matchParent, wrapContent).apply {
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_SMALL)
        })
        addView(divider(id = staticViewId("toolbarDivider")), LinearLayout.LayoutParams(matchParent, px(Dimens.DIVIDER)))

        // The listener runs on each offset change. It reads `chart` and `root` only when called,
        // after construction has finished, even though both are declared later.
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            this@ObsaTixUI.offset = offset
            appBarExpandableView()
        })
    }

    /**
     * The chart is added to `root` after the coordinator, so it draws on top of the collapsing
     * header.
     */
    val chart = ObsaTixChartUI(ctx).apply {
        root.id = staticViewId("chart")
    }

    val placesHeader = verticalContentHeader(id = staticViewId("placesHeader"))
    private val placesRecycler = verticalDatasetView(
        id = staticViewId("placesRecycler"),
        adapter = placesAdapter
    ) { isNestedScrollingEnabled = false }

    val roamingHeader = verticalContentHeader(id = staticViewId("roamingHeader"))
    val roamingTimeInfo = view(::MaterialTextView, staticViewId("roamingTimeInfo")) {
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setTypeface(Typefaces.BOLD)
    }

    private val roamingRecycler = verticalDatasetView(
        id = staticViewId("roaminRecycler"),
        adapter = connectionEventsAdapter
    ) { isNestedScrollingEnabled = false }

    private val content: ViewGroup = view(::NestedScrollView, staticViewId("contentContainerScrollView")) {
        addView(
            constraintLayout(staticViewId("scrollableContent")) {
                val roamingDivider = divider(id = staticViewId("roamingDivider"))

                add(placesHeader, lParams(matchConstraints, wrapContent) {
                    topToTop = PARENT_ID
                    bottomToTop = placesRecycler.existingOrNewId
                    startToStart = PARENT_ID
                    startMargin = Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context)
                    endToEnd = PARENT_ID
                })
                add(placesRecycler, lParams(matchParent, wrapContent) {
                    topToBottom = placesHeader.root.existingOrNewId
                    bottomToTop = roamingDivider.existingOrNewId
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                })
                add(roamingDivider, lParams(matchParent, px(Dimens.DIVIDER)) {
                    topToBottom = placesRecycler.existingOrNewId
                    bottomToTop = roamingHeader.root.existingOrNewId
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                })
                add(roamingHeader, lParams(matchParent, wrapContent) {
                    topToBottom = roamingDivider.existingOrNewId
                    bottomToTop = roamingRecycler.existingOrNewId
                    startToStart = PARENT_ID
                    startMargin = Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context)
                    // The header ends where the time info starts, so a long header title cannot
                    // overlap the time text on the right.
                    endToStart = roamingTimeInfo.existingOrNewId
                    endMargin = dip(4)
                })
                add(roamingTimeInfo, lParams(wrapContent, wrapContent) {
                    // The time info is aligned to the header's top plus a margin, not centered, so
                    // it lines up with the header's title row.
                    topToTop = roamingHeader.root.existingOrNewId
                    topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_10)
                    endToEnd = PARENT_ID
                    endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                })
                add(roamingRecycler, lParams(matchParent, wrapContent) {
                    topToBottom = roamingHeader.root.existingOrNewId
                    bottomToBottom = PARENT_ID
                    bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                })
            }, FrameLayout.LayoutParams(matchParent, wrapContent).apply { gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY })
    }

    val unifiBanner: BannerViewUI = banner(id = staticViewId("emptyOverlay")) {
        root.setBackground(Backgrounds.SURFACE)
    }

    private val emptyOverlayContainer = constraintLayout(staticViewId("emptyContentContainer")) {
        // Being clickable, the overlay takes touches so the views under it cannot be used while it
        // is shown.
        isClickable = true
        add(unifiBanner, lParams(matchConstraints, wrapContent) {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            // Bias 0 pins the banner to the top; constrainedHeight keeps a tall banner within the
            // overlay's bounds.
            verticalBias = 0.0f
            constrainedHeight = true
        })
        add(view(::View, staticViewId("bottomView")) {
            val colorSurface = CommonColor.Attr(R.attr.colorSurface).toColorInt(context)
            val colorTransparent = Colors.TRANSPARENT.toColorInt(context)
            // A top-to-bottom gradient from the surface color to transparent fades the area below
            // the banner into the content beneath.
            setBackground(
                Image.Drawable(
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(colorSurface, colorTransparent)
                    )
                )
            )
        }, lParams(matchConstraints, matchConstraints) {
            topToBottom = unifiBanner.root.existingOrNewId
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })
    }

    val devOutput: TextView by lazy {
        view(::MaterialTextView, staticViewId("devOutput")) {
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
        }
    }

    /**
     * Later children draw above earlier ones. The order is: coordinator, then chart, then debug
     * text, then the overlay last, so the overlay covers all of them.
     */
    override val root = constraintLayout {
        add(header, lParams(matchConstraints, wrapContent) {
            topToTop = PARENT_ID
            topMargin = 0
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })
        add(tabs, lParams(matchConstraints, wrapContent) {
            topToBottom = header.root.existingOrNewId
            topMargin = 0
            startToStart = PARENT_ID
            leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL)
            endToEnd = PARENT_ID
            rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL)
            matchConstraintMaxWidth = px(Dimension.Res(R.dimen.common_section_tabs_max_width))
        })
        add(wifiConnectionStats, lParams(matchConstraints, wrapContent) {
            topToBottom = tabs.root.existingOrNewId
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_SMALL)
            startToStart = PARENT_ID
            leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endToEnd = PARENT_ID
            rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            matchConstraintMaxWidth = px(Dimension.Res(R.dimen.common_section_tabs_max_width))
        })
        addView(coordinatorLayout(staticViewId("coordinator")) {
            add(
                collasingHeader,
                CoordinatorLayout.LayoutParams(matchParent, wrapContent).apply {
                    // Gravity 0 means no gravity is applied to the app bar container within the
                    // coordinator.
                    gravity = 0
                })
            addView(content, CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            })
        }, lParams(matchConstraints, matchConstraints) {
            topToBottom = wifiConnectionStats.root.existingOrNewId
            topMargin = 0
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            bottomToBottom = PARENT_ID
            bottomMargin = 0
        })
        // No vertical constraints are set here. `appBarExpandableView` adds the top anchor and
        // sets the height from the `init` block onward.
        add(chart, lParams(matchConstraints, matchConstraints) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })

        if (DevConfiguration.MANAGER.config.obsaTixDebugViewEnabled) {
            add(devOutput, lParams(matchConstraints, matchConstraints) {
                // The debug text is bounded on all four sides by the chart, so it overlays the
                // chart area.
                startToStart = chart.root.existingOrNewId
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endToEnd = chart.root.existingOrNewId
                topToTop = chart.root.existingOrNewId
                bottomToBottom = chart.root.existingOrNewId
            })
        }

        add(emptyOverlayContainer, lParams(matchConstraints, matchConstraints) {
            // The overlay's top is aligned with the top of the connection stats, so it covers the
            // stats and everything below them, but not the header or tabs.
            topToTop = wifiConnectionStats.root.existingOrNewId
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })
    }

    /**
     * This runs after every property, including `root` and `chart`, exists. With `offset` still 0,
     * the chart gets its full height and its top anchor before any scroll event.
     */
    init {
        appBarExpandableView()
    }

    /**
     * The container's parent is `root`, so the cast holds once `root` is built. `endTransitions`
     * stops any running transition first, so quick repeated calls do not stack animations.
     * `addTarget` returns the same transition, which now animates only the container. A model that
     * is neither Visible nor Gone changes nothing, but the delayed transition is still started.
     */
    fun updateBannerOverlay(model: BannerView.Model) {
        val container = emptyOverlayContainer
        val transition = AutoTransition()
        val parent = container.parent as ViewGroup
        val target = transition.addTarget(container)
        TransitionManager.endTransitions(parent)
        TransitionManager.beginDelayedTransition(parent, target)
        if (model is BannerView.Model.Visible) {
            container.setVisible()
            // The banner gets its content only when the overlay is shown. Hiding leaves the last
            // content in place.
            unifiBanner.update(model, false)
        } else if (model is BannerView.Model.Gone) {
            container.setGone()
        }
    }
}
