/*
 * Builds a Wi-Fi connection analyzer screen in code with the Splitties view DSL. A collapsing
 * header holds SSID, BSSID, signal and quality texts, a scrolling history list sits under it, and
 * a chart is laid over both inside a root ConstraintLayout. The init block creates the leaf views
 * first, then the subheader, header, scroll content and root, because each container adds views
 * made before it. The header's offset listener writes the shared offset field and calls
 * appBarExpandableView, which resizes and moves the chart so it follows the app bar; init calls it
 * once at the end so the chart starts at full size.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.analyzer

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.chart.wireless.WirelessChartUI
import com.alvavia.usurvey.ui.view.chart.wireless.wirelessChart
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.header.reactiveToolbarCenterTitleCollapsingToolbar
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.existingOrNewId

/**
 * Callers fill the public text views, header, chart and signalHistoryAdapter; root is the view
 * hierarchy to attach.
 */
class WifiConnectionAnalyzerUI(override val ctx: Context) : Ui {

    private val historyRecycler: RecyclerView
    /**
     * Full chart height while the app bar is fully expanded, made of a collapsable part and a
     * fixed part. It is computed on first use inside appBarExpandableView and then reused for
     * every offset change.
     */
    private val chartExpandedHeight: Int by lazy {
        px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_collapsable)) + px(Dimension.Res(R.dimen.wifi_analyzer_chart_part_fixed))
    }

    private val content: ViewGroup
    val subheader: ConstraintLayout

    /**
     * Last vertical offset reported by the header's offset listener; it starts at 0 and
     * appBarExpandableView reads it to size and place the chart.
     */
    private var offset: Int = 0

    val header: WifiAnalyzerHeader<WifiConnectionAnalyzer.Request>
    val ssid: MaterialTextView
    val bssid: MaterialTextView
    val signal: MaterialTextView
    val quality: MaterialTextView
    val chart: WirelessChartUI
    /**
     * Created with the object so that the history RecyclerView can be bound to it during init.
     */
    val signalHistoryAdapter = WifiConnectionHistoryAdapter()
    val signalHistoryHeader: MaterialTextView

    override val root: ConstraintLayout

    init {
        ssid = view(::MaterialTextView, staticViewId("ssid")) {
            setTextSize(Dimens.TEXT_SIZE_TITLE)
        }

        bssid = view(::MaterialTextView, staticViewId("bssid")) {
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
        }

        quality = view(::MaterialTextView, staticViewId("channel")) {
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
        }

        signal = view(::MaterialTextView, staticViewId("frequency")) {
            setTextSize(Dimension.Sp(24))
            setTypeface(Typefaces.MEDIUM)
        }

        // Two columns: ssid above bssid on the left, and signal above quality on the right.
        subheader = constraintLayout(staticViewId("subheader")) {

            // Tracks the lower bottom edge of bssid and quality, so whatever hangs from it starts
            // below both caption lines.
            val barrier = barrier(BarrierType.bottom, bssid, quality)

            // Empty spacer between the barrier and the parent bottom; its bottom margin keeps
            // space below the text rows.
            val bottomView = view(::View, staticViewId("bottomView"))

            // Ssid and bssid form a packed vertical chain biased to the bottom. Ending at signal's
            // start with constrainedWidth keeps a long SSID from running under the signal text.
            add(ssid, lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
                bottomToTop = bssid.existingOrNewId
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endToStart = signal.existingOrNewId
                endMargin = dip(4)
                horizontalBias = 0f
                verticalBias = 1f
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                constrainedWidth = true
            })

            add(bssid, lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                topToBottom = ssid.existingOrNewId
                topMargin = dip(8)
                bottomToTop = barrier.existingOrNewId
                startToStart = ssid.existingOrNewId
                endToStart = quality.existingOrNewId
                horizontalBias = 0f
                constrainedWidth = true
            })

            // Sits directly above quality, right-aligned to the parent; bias 1 pushes it down onto
            // quality when extra height is available.
            add(signal, lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
                bottomToTop = quality.existingOrNewId
                bottomMargin = dip(4)
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                verticalBias = 1f
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })

            // Shares bssid's baseline so both captions read as one row, and its right edge matches
            // signal's.
            add(quality, lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                baselineToBaseline = bssid.existingOrNewId
                endToEnd = signal.existingOrNewId
            })

            add(bottomView, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT) {
                topToBottom = barrier.existingOrNewId
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            })
        }

        header = wifiAnalyzerHeader<WifiConnectionAnalyzer.Request>(
            id = staticViewId("header"),
            toolbarFactory = {
                reactiveToolbarCenterTitleCollapsingToolbar(staticViewId("toolbar")) { setNavigationIcon(Icons.NAVIGATION_BACK) }
            }
        ) {
            setBackground(Backgrounds.SURFACE)

            // The subheader and divider are added below the toolbar that the factory creates.
            addView(subheader, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

            addView(divider(staticViewId("toolbarDivider")), LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                px(Dimens.DIVIDER)
            ))

            // Each scroll step of the app bar stores the new offset and then repositions the chart
            // immediately.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                offset = verticalOffset
                appBarExpandableView()
            })
        }

        chart = wirelessChart(id = staticViewId("wirelessChart"))

        signalHistoryHeader = view(::MaterialTextView, staticViewId("signalHistoryHeader")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setText(Text.Resource(R.string.wifi_analyzer_recycler_header), false)
        }

        historyRecycler = verticalDatasetView(
            id = staticViewId("historyRecycler"),
            adapter = signalHistoryAdapter
        ) {
            // With nested scrolling off and a wrap-content height, the list shows all its rows and
            // scrolls together with the NestedScrollView instead of on its own.
            isNestedScrollingEnabled = false
        }

        val scrollableContent = verticalLayout(staticViewId("scrollableContent")) {
            add(signalHistoryHeader, lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            })

            add(historyRecycler, lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            })
        }

        // The scroll view wraps the header text and the list; its ScrollingViewBehavior places it
        // below the header and makes scrolling collapse the app bar.
        content = scrollableContent.view(::NestedScrollView, staticViewId("contentContainerScrollView")) {
            add(scrollableContent, lParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        // The coordinator fills root, and the chart is added afterwards, so it is drawn over the
        // header and the content.
        root = constraintLayout {
            add(coordinatorLayout(staticViewId("coordinator")) {
                setLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                add(header, CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.NO_GRAVITY
                })
                add(content, CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    behavior = AppBarLayout.ScrollingViewBehavior()
                })
            }, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT) {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })

            // Only the horizontal edges are constrained here; appBarExpandableView sets the
            // chart's top constraint and its height.
            add(chart, lParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT) {
                val horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = horizontalMargin
                rightMargin = horizontalMargin
            })
        }

        appBarExpandableView()
    }

    /**
     * Example with an expanded height of 160 px: an offset of -40 gives a height of 120 at the
     * base top. An offset of +20 keeps the height at 160 and moves the top down by 20.
     */
    private fun appBarExpandableView() {
        val chartRoot = chart.root

        // Base top is the action bar height plus the status bar height, which places the chart
        // just below the toolbar area.
        var top = (px(Dimens.ACTION_BAR_SIZE) + px(Dimens.STATUS_BAR_HEIGHT))
        // the chart shrinks while the app bar collapses and moves down while it is pulled further
        val chartHeight = if (offset <= 0) {
            // A negative offset shrinks the chart by the amount the app bar has collapsed.
            chartExpandedHeight + offset
        } else {
            // A positive offset leaves the height unchanged and moves the chart down by the same
            // amount.
            top += offset
            chartExpandedHeight
        }

        // Assigning the params object back to layoutParams is what triggers a new layout with the
        // new height.
        chartRoot.layoutParams = chartRoot.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = chartHeight
        }

        // Cloning first copies the start and end constraints set in init, so only the chart's top
        // connection changes when the set is applied back to root.
        ConstraintSet().also { set ->
            set.clone(root)
            set.connect(chartRoot.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
            set.applyTo(root)
        }
    }
}
