/*
 * Builds the speed test progress screen in code with a view DSL and exposes update methods for the
 * parts that change during a test. All views are created in property initializers in declaration
 * order, so `root` can reference `header` and `content`, and the trailing `init` block can touch
 * the provider views. Callers drive the screen by calling `updateProviderInfo`, `updateChart` and
 * `updateChartVisibilityAnimated`. The last two, and the animated icon branches, rely on the
 * shared `beginAutoTransition` helper. The helper needs the target view to already sit inside its
 * parent layout.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.progress

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.alvavia.lib.utils.view.setInvisible
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.factories.lineChart
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.withAlpha
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.device.connection.WifiConnectionStatsUI
import com.alvavia.usurvey.ui.view.device.connection.wifiConnectionStats
import com.alvavia.usurvey.ui.view.header.ConnectionScreenHeader
import com.alvavia.usurvey.ui.view.header.connectionScreenHeaderUi
import com.alvavia.usurvey.ui.view.snowfall.SnowfallView
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.SpeedtestFlowIndicator
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.SpeedtestFlowIndicatorUI
import com.alvavia.usurvey.ui.view.speedtest.flowindicator.speedtestFlowIndicator
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.utility.SpecialEventsUtils
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.centerHorizontally
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToEndOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class SpeedtestProgressUI(override val ctx: Context) : Ui {

    /**
     * Toolbar header with a close icon and a transparent background, so whatever `root` draws
     * beneath it stays visible.
     */
    val header: ConnectionScreenHeader<SpeedtestProgress.Request> = connectionScreenHeaderUi<SpeedtestProgress.Request>(
        staticViewId("header"),
        toolbarInit = {
            setNavigationIcon(Icons.NAVIGATION_CLOSE)
        },
        lockExpanded = true,
        init = {
            setBackground(Backgrounds.TRANSPARENT)
        }
    )

    /**
     * Pinned to the top of `content` with edge margins. The speed block below is constrained to
     * its bottom.
     */
    val unifiWifiInfo: WifiConnectionStatsUI = wifiConnectionStats(staticViewId("unifiWifiInfo"))

    val title = textView(staticViewId("title")) {
        setTextSize(Dimension.Res(R.dimen.speedtest_progress_title_size))
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Single-line, ellipsized labels. Together with `constrainedWidth` in the layout, long text is
     * cut with an ellipsis instead of spilling past the parent's edges.
     */
    val speed = textView(staticViewId("speed")) {
        setTextSize(Dimension.Res(R.dimen.speedtest_progress_speed_size))
        setTypeface(Typefaces.BOLD)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    val unit = textView(staticViewId("unit")) {
        setTextSize(Dimension.Res(R.dimen.speedtest_progress_unit_size))
        setTypeface(Typefaces.BOLD)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Created in the Hidden model, so nothing shows until a caller updates it.
     */
    val flowIndicator: SpeedtestFlowIndicatorUI = speedtestFlowIndicator(staticViewId("flowIndicator")) {
        update(SpeedtestFlowIndicator.Model.Hidden)
    }

    private val providerIcon = imageView(staticViewId("providerIcon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val providerTitle = textView(staticViewId("providerTitle")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val providerSubtitle = textView(staticViewId("providerSubtitle")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Strips every axis line, grid, label, legend, description and touch handling, leaving only
     * the filled curve.
     */
    private val chart = lineChart(staticViewId("chart")) {
        this.xAxis.setDrawAxisLine(false)
        this.xAxis.setDrawGridLines(false)
        this.xAxis.setDrawLabels(false)
        this.xAxis.setDrawLimitLinesBehindData(false)
        this.axisLeft.setDrawAxisLine(false)
        this.axisLeft.setDrawGridLines(false)
        this.axisLeft.setDrawLabels(false)
        this.axisLeft.setDrawLimitLinesBehindData(false)
        // The vertical scale is fixed to 0..1 rather than fitted to the data, so each value is
        // drawn as a fraction of the chart height. For example, 0.5 reaches mid-height whatever
        // the other values are.
        this.axisLeft.axisMinimum = 0f
        this.axisLeft.axisMaximum = 1f
        this.axisRight.setDrawAxisLine(false)
        this.axisRight.setDrawGridLines(false)
        this.axisRight.setDrawLabels(false)
        this.axisRight.setDrawLimitLinesBehindData(false)
        this.legend.isEnabled = false
        this.description.isEnabled = false
        this.setTouchEnabled(false)
        this.fitScreen()
        this.minOffset = 0f
        this.setNoDataText(null) // disable specific message
    }

    /**
     * Fades from the surface colour at 80% alpha in the bottom-left corner to transparent in the
     * top-right. Because it is added after the chart and pinned to all four of its edges, it is
     * drawn over the curve.
     */
    private val chartGradientOverlay = view(::View, staticViewId("chartGradientOverlay")) {
        setBackground(
            Image.Drawable(
                GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        AppTheme.Color.SURFACE.asCommon().withAlpha(0.8f).toColorInt(context),
                        CommonColor.TRANSPARENT_WHITE.toColorInt(context)
                    )
                ).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    setGradientCenter(.5f, 0.5f)
                }
            )
        )
    }

    /**
     * Children are added in this order, and later children draw on top. The provider block is
     * added last, so it overlaps the lower part of the chart, which also runs to the parent
     * bottom.
     */
    private val content = constraintLayout(staticViewId("progressContainer")) {
        add(unifiWifiInfo, lParams(matchParent, wrapContent) {
            topOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
            centerHorizontally()
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })

        add(speed, lParams(wrapContent, wrapContent) {
            topToBottomOf(unifiWifiInfo.root)
            bottomOfParent()
            centerHorizontally()
            // Places `speed` 20% of the way down the free span between the wifi stats and the
            // bottom of `content`. `title` and `unit` hang off it above and below, so the whole
            // group moves with it.
            verticalBias = 0.2f
            constrainedWidth = true
        })
        add(title, lParams(wrapContent, wrapContent) {
            centerHorizontally()
            bottomToTopOf(speed)
            constrainedWidth = true
        })
        add(unit, lParams(wrapContent, wrapContent) {
            topToBottomOf(speed)
            centerHorizontally()
            constrainedWidth = true
        })
        add(flowIndicator, lParams(wrapContent, wrapContent) {
            topToBottomOf(unit, px(Dimens.CONTENT_ITEM_VERTICAL))
            centerHorizontally()
            constrainedWidth = true
        })
        // Zero-size constraints make the chart fill everything from 16dp below the flow indicator
        // down to the bottom of `content`.
        add(chart, lParams(matchConstraints, matchConstraints) {
            topToBottomOf(flowIndicator.root, dip(16))
            bottomOfParent()
            centerHorizontally()
        })
        add(chartGradientOverlay, lParams(matchConstraints, matchConstraints) {
            topToTopOf(chart)
            bottomToBottomOf(chart)
            startToStartOf(chart)
            endToEndOf(chart)
        })
        // The provider block is stacked upward from the bottom: the subtitle sits at the bottom
        // edge margin, the title 2dp above it and this square icon 4dp above the title.
        add(
            providerIcon,
            lParams(
                px(Dimension.Res(R.dimen.local_speedtest_endpoint_icon_width)),
                px(Dimension.Res(R.dimen.local_speedtest_endpoint_icon_width))
            ) {
                bottomToTopOf(providerTitle, dip(4))
                centerHorizontally()
                constrainedWidth = true
            }
        )
        add(providerTitle, lParams(wrapContent, wrapContent) {
            bottomToTopOf(providerSubtitle, dip(2))
            centerHorizontally()
            constrainedWidth = true
        })
        add(providerSubtitle, lParams(wrapContent, wrapContent) {
            bottomOfParent(px(Dimens.CONTENT_EDGE_VERTICAL))
            centerHorizontally()
            constrainedWidth = true
        })
    }

    /**
     * The content fills the space between the header's bottom and the parent's bottom.
     */
    override val root: View = constraintLayout(staticViewId("speedtestProgressContent")) {
        setLayoutParams(matchParent, matchParent)

        // Checked once, when the screen is built. If the snow layer is added, it comes first, so
        // the header and content draw over it.
        if (SpecialEventsUtils.isChristmasThemeEnabled()) {
            val snowflake = Image.Res(R.drawable.snowflake)
                .tinted(CommonColor.Attr(R.attr.snowflakeColor))
                .toDrawable(context)!!
                .toBitmap()
            add(
                SnowfallView(
                    context,
                    snowflakeDrawable = snowflake,
                    // the splash's see-through range, so the snow looks the same on both screens
                    snowflakeAlphaMin = 120,
                    snowflakeAlphaMax = 220,
                    snowflakesFadingEnabled = true,
                    snowflakesAlreadyFalling = false
                ),
                lParams(matchParent, matchParent)
            )
        }

        add(header, lParams(matchParent, wrapContent))
        add(content, lParams(matchParent, matchConstraints) {
            topToBottomOf(header.root)
            bottomOfParent()
            centerHorizontally()
        })
    }

    /**
     * Starts with the provider block hidden. This must run after the provider views' initializers,
     * which is why it follows them in the class.
     */
    init {
        this.updateProviderInfo(SpeedtestProgress.ProviderInfo.Unavailable)
    }

    /**
     * Unavailable hides the icon as INVISIBLE, so it keeps its measured space, and removes the
     * title and subtitle with GONE. Available always rewrites the title and subtitle. Only the
     * icon's visibility changes are animated.
     */
    fun updateProviderInfo(data: SpeedtestProgress.ProviderInfo) {
        when (data) {
            is SpeedtestProgress.ProviderInfo.Unavailable -> {
                providerIcon.setInvisible()
                providerTitle.isGone = true
                providerSubtitle.isGone = true
            }
            is SpeedtestProgress.ProviderInfo.Available -> {
                // Treats `Image.None` as "no icon". Any other image variant counts as present.
                val isIconAvailable = data.icon !is Image.None
                // Icon appears: start the transition before the visibility change, so the change
                // is captured and animated, then load the image.
                if (isIconAvailable && !providerIcon.isVisible) {
                    providerIcon.beginAutoTransition()
                    providerIcon.setVisible()
                    providerIcon.setImage(data.icon)
                } else if (!isIconAvailable) {
                    providerIcon.beginAutoTransition()
                    providerIcon.setInvisible()
                } else if (isIconAvailable && providerIcon.isVisible) {
                    providerIcon.setImage(data.icon)
                }
                providerTitle.setText(data.title, true)
                providerSubtitle.setText(data.subtitle, true)
            }
        }
    }

    fun updateChart(data: SpeedtestProgress.SpeedChartData) {
        // The x coordinate is the sample's index. For example, `[0.1, 0.4, 0.3]` becomes points
        // (0, 0.1), (1, 0.4) and (2, 0.3), so the curve always spans from the first to the last
        // sample.
        val entries = data.data.mapIndexed { index, value -> Entry(index.toFloat(), value) }
        val dataSet = LineDataSet(entries, "").apply {
            // A smoothed line with no point markers or value labels. The area under it is filled
            // fully opaque in the line colour.
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawCircles(false)
            setDrawFilled(true)
            color = data.color.toColorInt(ctx)
            fillColor = data.color.toColorInt(ctx)
            fillAlpha = 255
            setDrawValues(false)
            setDrawIcons(false)
        }
        // Replaces the whole data set on each call instead of appending. `invalidate` forces a
        // redraw with the new data.
        chart.data = LineData(dataSet)
        chart.invalidate()
    }

    /**
     * Only hiding is animated, and only when the chart is currently visible. Showing switches to
     * VISIBLE at once. INVISIBLE keeps the chart's size, so the views around it do not move.
     */
    fun updateChartVisibilityAnimated(visible: Boolean) {
        if (chart.isVisible && !visible) {
            chart.beginAutoTransition()
            chart.visibility = View.INVISIBLE
        } else if (visible) {
            chart.visibility = View.VISIBLE
        }
    }

    // Animates the next layout change of this view within its parent
    private fun View.beginAutoTransition() {
        // Uses the direct parent as the transition scene root. If the view has no parent, the cast
        // throws.
        val group = parent as ViewGroup
        val transition = AutoTransition().addTarget(this)
        // Ends any transition still running in the group, so the new one starts from the current
        // on-screen state and transitions do not stack.
        TransitionManager.endTransitions(group)
        // Records the current state now and animates only this view into whatever state the next
        // layout pass produces. This is why callers invoke it before changing visibility.
        TransitionManager.beginDelayedTransition(group, transition)
    }
}
