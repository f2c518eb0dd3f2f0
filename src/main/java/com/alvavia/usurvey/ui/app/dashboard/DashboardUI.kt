/*
 * Builds the dashboard screen's view tree in code with the Splitties layout DSL and exposes the
 * child widgets so other code can bind data to them. Everything is created in init: leaf widgets
 * first, then two ConstraintLayouts, a header card (internet info, last speed test, network
 * topology, a button) and a content section (device info, wireless chart, latency, banner),
 * stacked in a vertical layout inside a ScrollView. The root ConstraintLayout puts a
 * status-bar-height strip at the top, the scroll view below it, and the screen header last so it
 * is drawn over both. Sibling constraints name views by id through existingOrNewId, so a view can
 * be referenced before it has been added.
 */
package com.alvavia.usurvey.ui.app.dashboard

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.banner.BannerViewUI
import com.alvavia.usurvey.ui.view.banner.banner
import com.alvavia.usurvey.ui.view.button.DefaultWMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChartUI
import com.alvavia.usurvey.ui.view.chart.wireless.wirelessChart
import com.alvavia.usurvey.ui.view.content.empty.overlay.ExplainedEmptyOverlayUI
import com.alvavia.usurvey.ui.view.content.empty.overlay.explainedEmptyOverlay
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.device.DeviceInfoUI
import com.alvavia.usurvey.ui.view.device.deviceInfo
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.latency.NetworkLatencyWidgetUI
import com.alvavia.usurvey.ui.view.latency.networkLatencyWidget
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter
import com.alvavia.usurvey.ui.view.network.InternetInfoUI
import com.alvavia.usurvey.ui.view.network.NetworkTopologyViewImpl
import com.alvavia.usurvey.ui.view.network.internetInfo
import com.alvavia.usurvey.ui.view.network.networkTopology
import com.alvavia.usurvey.ui.view.section.SectionControllerUI
import com.alvavia.usurvey.ui.view.section.sectionController
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestHorizontalInfoUI
import com.alvavia.usurvey.ui.view.speedtest.last.speedtestLastHorizontal
import splitties.dimensions.dip
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.scrollView
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * Implements Splitties Ui: ctx is the context every DSL builder in init uses, and root is the one
 * view the host attaches.
 */
class DashboardUI(override val ctx: Context) : Ui {

    val header: ScreenHeader<Dashboard.Request>
    val internetInfo: InternetInfoUI
    val lastSpeedtest: LastSpeedtestHorizontalInfoUI
    val networkTopology: NetworkTopologyViewImpl
    /**
     * Built lazily, but headerContainer's layout params read obsaTixButton.root while
     * networkTopology is placed, so it is always created inside init, before the button itself is
     * added.
     */
    val obsaTixButton: DefaultWMButton by lazy {
        buttonWmColored(staticViewId("btnObsaTix"))
    }
    val deviceInfo: DeviceInfoUI
    val connectionIcon: ImageView
    /**
     * Created with the class and handed to deviceInfoRecycler below, so the items put in this
     * adapter are what that list shows under deviceInfo.
     */
    val deviceInfoAdapter = KeyValueSingleLineCompactAdapter()
    val wirelessChart: WirelessChartUI
    val wirelessChartPermissionsOverlay: ExplainedEmptyOverlayUI
    val wirelessChartTypeController: SectionControllerUI<Dashboard.WirelessChartType>
    val latencyDivider: View
    val latencyWidget: NetworkLatencyWidgetUI
    val bannerDivider: View
    val banner: BannerViewUI
    override val root: View

    /**
     * The two section containers are only needed while init assembles root, hence private.
     */
    private val headerContainer: ConstraintLayout
    private val deviceInfoRecycler: RecyclerView
    private val contentContainer: ConstraintLayout

    init {
        // With no shadow, no background and a transparent toolbar, the header is see-through where
        // it overlaps the status strip and the top of the scroll content.
        header = screenHeaderUi(
            id = staticViewId("header"),
            withShadow = false,
            toolbarFactory = {
                reactiveToolbar(id = staticViewId("toolbar")) {
                    setBackground(Backgrounds.TRANSPARENT)
                }
            }
        ) {
            setBackground(Image.None)
        }
        internetInfo = internetInfo(id = staticViewId("internetInfo"))
        lastSpeedtest = speedtestLastHorizontal(id = staticViewId("lastSpeedtest"))
        // networkTopology spans the card with no margins, so its own horizontal content padding
        // supplies the same CONTENT_EDGE_HORIZONTAL inset the other rows get from margins.
        networkTopology = networkTopology(id = staticViewId("networkTopology")) {
            expandButtonPosition = 1
            contentPaddingHorizontal = Dimens.CONTENT_EDGE_HORIZONTAL
        }
        connectionIcon = imageView(id = staticViewId("connectionIcon")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        deviceInfo = deviceInfo(id = staticViewId("deviceInfo"))
        deviceInfoRecycler = verticalDatasetView(
            id = staticViewId("deviceInfoRecycler"),
            adapter = deviceInfoAdapter
        ) {
            overScrollMode = View.OVER_SCROLL_NEVER
            // The list sits in a wrap-content slot inside the outer ScrollView; turning off nested
            // scrolling leaves scroll gestures to that ScrollView.
            isNestedScrollingEnabled = false

        }
        // Header card: internetInfo, lastSpeedtest, networkTopology and obsaTixButton point at
        // each other top-to-bottom, forming one vertical chain from the card's top to its bottom,
        // and the card's height wraps that chain. The elevation lifts the card above the content
        // section stacked after it.
        headerContainer = constraintLayout(id = staticViewId("headerContainer")) {
            setBackground(Backgrounds.SURFACE_SECONDARY)
            elevation = dip(3).toFloat()

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = PARENT_ID
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endToEnd = PARENT_ID
                // Leaves an end strip one action bar size wide free of internetInfo, while the
                // start uses the normal content edge.
                endMargin = px(Dimens.ACTION_BAR_SIZE)
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                topToTop = PARENT_ID
                bottomToTop = lastSpeedtest.root.existingOrNewId
            }.let { add(internetInfo, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = PARENT_ID
                // The start margin equals connectionIcon's start margin plus its width plus
                // deviceInfo's start margin in the content section, so lastSpeedtest lines up with
                // deviceInfo's left edge; for example, 16px + 40px + 12px gives 68px for both.
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL) +
                        px(Dimension.Res(R.dimen.dashboard_left_icon_dimens)) +
                        px(InternetInfoUI.TITLE_START_MARGIN)
                endToEnd = PARENT_ID
                endMargin = dip(24)
                topToBottom = internetInfo.root.existingOrNewId
                topMargin = dip(8)
                bottomToTop = networkTopology.existingOrNewId
            }.let { add(lastSpeedtest, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToBottom = lastSpeedtest.root.existingOrNewId
                topMargin = dip(4)
                bottomMargin = dip(4)
                // If obsaTixButton is GONE, this margin keeps 4dp below networkTopology instead of
                // the button's spacing.
                goneBottomMargin = dip(4)
                bottomToTop = obsaTixButton.root.existingOrNewId
            }.let { addView(networkTopology, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                topToBottom = networkTopology.existingOrNewId
                bottomToBottom = PARENT_ID
                // The button fills the space between its margins but never grows wider than this
                // dimension on wide screens.
                matchConstraintMaxWidth = px(Dimension.Res(R.dimen.button_fill_horizontal_max_width))
            }.let { add(obsaTixButton, it) }
        }

        wirelessChartTypeController = sectionController(id = staticViewId("wirelessSectionController"))

        wirelessChart = wirelessChart(id = staticViewId("wifiExperienceChart"))
        wirelessChartPermissionsOverlay = explainedEmptyOverlay(
            id = staticViewId("wifiExperienceChartPermissionsOverlay")
        )

        latencyDivider = divider(id = staticViewId("latencyDivider"))
        latencyWidget = networkLatencyWidget(id = staticViewId("networkLatency"))

        bannerDivider = divider(id = staticViewId("bannerDivider"))
        banner = banner(id = staticViewId("banner"))

        // Content section: a square connectionIcon at the top start, deviceInfo beside it, then
        // deviceInfoRecycler and the chart type controller aligned to deviceInfo's edges, followed
        // by the chart, a divider, the latency widget, a second divider and the banner, each
        // placed below the previous one.
        contentContainer = constraintLayout(id = staticViewId("contentContainer")) {
            // The icon is a square whose side is dashboard_left_icon_dimens, the same value the
            // indents above and below are built from.
            lParams(
                width = px(Dimension.Res(R.dimen.dashboard_left_icon_dimens)),
                height = px(Dimension.Res(R.dimen.dashboard_left_icon_dimens))
            ) {
                startToStart = PARENT_ID
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                topToTop = PARENT_ID
            }.let { addView(connectionIcon, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToEnd = connectionIcon.existingOrNewId
                startMargin = px(InternetInfoUI.TITLE_START_MARGIN)
                endToEnd = PARENT_ID
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topToTop = connectionIcon.existingOrNewId
                bottomToTop = deviceInfoRecycler.existingOrNewId
            }.let { add(deviceInfo, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = deviceInfo.root.existingOrNewId
                endToEnd = deviceInfo.root.existingOrNewId
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                topToBottom = deviceInfo.root.existingOrNewId
                bottomToTop = wirelessChartTypeController.root.existingOrNewId
            }.let { addView(deviceInfoRecycler, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = deviceInfo.root.existingOrNewId
                endToEnd = deviceInfo.root.existingOrNewId
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                topToBottom = deviceInfoRecycler.existingOrNewId
                bottomToTop = wirelessChart.root.existingOrNewId
            }.let { add(wirelessChartTypeController, it) }

            lParams(
                width = matchConstraints,
                height = px(Dimension.Res(R.dimen.dashboard_wifi_experience_chart_height))
            ) {
                startToStart = PARENT_ID
                // The chart is indented by the icon width plus 6dp from the parent's start,
                // without the content edge margin, so it starts left of deviceInfo's text column.
                startMargin = px(Dimension.Res(R.dimen.dashboard_left_icon_dimens)) +
                        dip(6)
                endToEnd = PARENT_ID
                topToBottom = wirelessChartTypeController.root.existingOrNewId
                bottomToTop = latencyDivider.existingOrNewId
            }.let { add(wirelessChart, it) }

            // Constrained to all four sides of the chart with zero-size match constraints, the
            // overlay takes exactly the chart's bounds, and being added after it, it is drawn on
            // top of it.
            add(
                wirelessChartPermissionsOverlay,
                lParams(width = matchConstraints, height = matchConstraints) {
                    topToTop = wirelessChart.root.existingOrNewId
                    bottomToBottom = wirelessChart.root.existingOrNewId
                    startToStart = wirelessChart.root.existingOrNewId
                    endToEnd = wirelessChart.root.existingOrNewId
                }
            )

            lParams(width = matchConstraints, height = px(Dimens.DIVIDER)) {
                startToStart = PARENT_ID
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endToEnd = PARENT_ID
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = dip(8)
                topToBottom = wirelessChart.root.existingOrNewId
                bottomToTop = latencyWidget.root.existingOrNewId
            }.let { addView(latencyDivider, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = PARENT_ID
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endToEnd = PARENT_ID
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = dip(8)
                topToBottom = latencyDivider.existingOrNewId
                bottomToTop = bannerDivider.existingOrNewId
                // Applies when bannerDivider is GONE, so the latency widget still keeps a bottom
                // gap.
                goneBottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            }.let { add(latencyWidget, it) }

            lParams(width = matchConstraints, height = px(Dimens.DIVIDER)) {
                startToStart = PARENT_ID
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endToEnd = PARENT_ID
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = dip(8)
                topToBottom = latencyWidget.root.existingOrNewId
                bottomToTop = banner.root.existingOrNewId
            }.let { addView(bannerDivider, it) }

            lParams(width = matchConstraints, height = wrapContent) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToBottom = latencyWidget.root.existingOrNewId
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
                bottomToBottom = PARENT_ID
            }.let { add(banner, it) }
        }

        // -1 is View.NO_ID, so the root view is left without an id.
        root = constraintLayout(id = -1) {
            setLayoutParams(matchParent, matchParent)

            // Fills the status bar area with the same SURFACE_SECONDARY background as the header
            // card, so the strip above the scroll view matches the card's colour.
            val statusBarBackground = view(::View, id = staticViewId("statusBarBackground")) {
                setBackground(Backgrounds.SURFACE_SECONDARY)
            }

            lParams(width = matchParent, height = px(Dimens.STATUS_BAR_HEIGHT)) {
                topToTop = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
            }.let { addView(statusBarBackground, it) }

            // Both sections sit in one vertical layout so they scroll together as a single column.
            val scrollableContent = verticalLayout(id = staticViewId("scrollableContent")) {
                add(headerContainer, lParams(width = matchParent, height = wrapContent))
                add(contentContainer, lParams(width = matchParent, height = wrapContent))
            }

            // Over-scroll effects and the scrollbar are switched off for the whole dashboard
            // column.
            val scrollView = scrollView(id = staticViewId("scrollview")) {
                overScrollMode = View.OVER_SCROLL_NEVER
                isVerticalScrollBarEnabled = false
                add(scrollableContent, lParams(width = matchParent, height = wrapContent))
            }

            // Match-constraints on both axes stretch the scroll view from the bottom of the status
            // strip to the bottom of the screen.
            lParams(height = matchConstraints, width = matchConstraints) {
                topToBottom = statusBarBackground.existingOrNewId
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
            }.let { addView(scrollView, it) }

            // Added last and pinned only to the top, the header overlays the status strip and the
            // start of the scroll content rather than pushing them down.
            lParams(width = matchConstraints, height = wrapContent) {
                topToTop = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
            }.let { add(header, it) }
        }
    }
}
