/*
 * Builds a collapsing app-bar header that shows the current signal reading as text over a chart,
 * and tints its background from the signal. The property initializers run in declaration order:
 * first the text views and the chart, then the constraint layout that stacks them, then the
 * collapsing layout that also creates the toolbar and hands it to the base class. The init block
 * then attaches that collapsing layout to the root and registers an offset listener, which
 * cross-fades the collapsed title and the expanded content. After that, each updateSignal call
 * rewrites the texts and passes the reading to updateBackground, which uses latestSignal to decide
 * between setting a plain gradient and animating a transition.
 */
package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textview.MaterialTextView
import com.alvavia.usurvey.common.SignalStrength
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.SignalStrengthUiMixin
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.CommonTheme
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setLineHeight
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.chart.signal.SignalChartUI
import com.alvavia.usurvey.ui.view.chart.signal.signalChart
import com.alvavia.usurvey.ui.view.utils.CollapsingStateChangeListener
import com.alvavia.usurvey.ui.view.utils.setScrollFlags
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.view
import splitties.views.existingOrNewId
import splitties.views.topPadding
import kotlin.math.max
import kotlin.math.min

/**
 * The threshold is a collapse fraction from 0 to 1 below which the collapsed title stays fully
 * transparent. toolbarInit runs on the new toolbar once its title colour has been made
 * transparent. init runs on the root AppBarLayout only after the collapsing container is attached.
 */
class SignalStrengthScreenHeader<T>(
    ctx: Context,
    id: Int,
    theme: CommonTheme,
    withShadow: Boolean,
    private val toolbarContentVisibileAnimationStartsAtCollapseState: Float = 0.5f,
    private val toolbarInit: (ReactiveToolbar<T>) -> Unit,
    init: AppBarLayout.() -> Unit
) : ScreenHeader<T>(ctx, id, theme, false, withShadow, null, null, {}), SignalStrengthUiMixin {

    companion object {
        /**
         * Length of the cross-fade, in milliseconds, used when the signal's class changes.
         */
        private const val BACKGOUND_TRANSITION_DURATION_MILLIS = 700
    }

    // The last reading applied to the background. It is null until the first updateSignal call,
    // and it decides whether the next change is set directly or animated.
    private var latestSignal: SignalStrength? = null

    // Centered title pinned in the collapsed bar. Its alpha is driven only by the offset listener.
    private val collapsedToolbarTitle: MaterialTextView = view(::MaterialTextView, staticViewId("collapsedToolbarTitle")) {
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_ACTION_BAR_HEAVY)
        setTextColor(getTextColor())
        gravity = Gravity.CENTER
    }

    private val toolbarTitle: MaterialTextView = view(::MaterialTextView, staticViewId("toolbarTitle")) {
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_ACTION_BAR_HEAVY)
        setTextColor(getTextColor())
    }

    // Large value line, showing either the quality text or the numeric reading.
    private val signal: MaterialTextView = view(::MaterialTextView, staticViewId("signal")) {
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimension.Sp(28))
        setLineHeight(Dimension.Sp(36))
        setTextColor(getTextColor())
    }

    // Starts invisible and is shown only for numeric readings, so it keeps its space in the chain
    // while hidden.
    private val unit: MaterialTextView = view(::MaterialTextView, staticViewId("unit")) {
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setText(Text.Resource(R.string.unit_dbm), true)
        setTextColor(getTextColor())
        visibility = View.INVISIBLE
    }

    // Public so that callers can feed data into the chart.
    val signalChart: SignalChartUI = signalChart(staticViewId("signalChart")) {
        color = getTextColor()
        colorAxis = getTextColor()
        colorLimitLine = CommonColor.Res(R.color.default_text_secondary_inverse)
    }

    // Stacks title, value, unit and chart as a vertical chain, each linked to its neighbours. The
    // top padding keeps the chain below the status bar.
    private val collapsingContent: ConstraintLayout = view(::ConstraintLayout, staticViewId("collapsingToolbarContent")) {
        topPadding = px(Dimens.STATUS_BAR_HEIGHT)

        addView(
            toolbarTitle,
            lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = dip(16)
                val edgeMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = edgeMargin
                rightMargin = edgeMargin
                bottomToTop = signal.existingOrNewId
                // The packed style set on the chain's head keeps the four views together instead
                // of spreading them over the available height.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                constrainedWidth = true
            }
        )

        addView(
            signal,
            lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                topToBottom = toolbarTitle.existingOrNewId
                topMargin = dip(12)
                val edgeMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = edgeMargin
                rightMargin = edgeMargin
                bottomToTop = unit.existingOrNewId
                constrainedWidth = true
            }
        )

        addView(
            unit,
            lParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                topToBottom = signal.existingOrNewId
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_SMALL)
                val edgeMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = edgeMargin
                rightMargin = edgeMargin
                bottomToTop = signalChart.root.existingOrNewId
                constrainedWidth = true
            }
        )

        add(
            signalChart,
            lParams(0, px(Dimension.Res(R.dimen.signal_header_chart_height))) {
                topToBottom = unit.existingOrNewId
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                val listMargin = px(Dimens.COLUMN_LIST_DEFAULT_START_MARGIN)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = listMargin
                rightMargin = listMargin
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                matchConstraintMaxWidth = px(Dimension.Res(R.dimen.signal_header_chart_width_max))
            }
        )
    }

    // Children are added as expanded content, then the pinned toolbar, then the collapsed title,
    // so the title draws above the toolbar.
    private var collapsingToolbar = view<CollapsingToolbarLayout>(staticViewId("collapsingLayout")) {

        addView(
            collapsingContent,
            CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val toolbarView = reactiveToolbarCenterTitle<T>(staticViewId("toolbar"), theme) {
            // The toolbar's own title is hidden so that only collapsedToolbarTitle shows text.
            // toolbarInit runs afterwards and can still change this.
            setTitleTextColor(Color.TRANSPARENT)
            toolbarInit(this)
        }
        addView(
            toolbarView,
            CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = px(Dimens.STATUS_BAR_HEIGHT)
                collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
            }
        )
        // This assignment happens during property initialisation, so the base class toolbar is set
        // before the init block runs.
        this@SignalStrengthScreenHeader.toolbar = toolbarView

        addView(
            collapsedToolbarTitle,
            CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(Dimens.ACTION_BAR_SIZE)).apply {
                collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
                topMargin = px(Dimens.STATUS_BAR_HEIGHT)
                // Equal start and end margins of one action-bar size keep the centered title clear
                // of the toolbar's edge areas.
                marginStart = px(Dimens.ACTION_BAR_SIZE)
                marginEnd = px(Dimens.ACTION_BAR_SIZE)
            }
        )
    }

    init {
        setupCollapsingContainer()
        // The caller's init runs last, so it sees the full view hierarchy.
        init(root)
    }

    private fun getTextColor(): CommonColor = CommonColor.Res(R.color.default_text_primary_inverse)

    // Vertical linear gradient, with the signal's color at the top and colorDark at the bottom.
    private fun toHeaderBackground(signalStrength: SignalStrength): Drawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                signalStrength.color.toColorInt(ctx),
                signalStrength.colorDark.toColorInt(ctx)
            )
        ).apply { gradientType = GradientDrawable.LINEAR_GRADIENT }
    }

    // On the first call the gradient is set directly. Later calls replace the background only when
    // the runtime class of the reading differs, cross-fading from the old gradient to the new one.
    // latestSignal is updated on every call.
    private fun updateBackground(signalStrength: SignalStrength) {
        val lastSignal = latestSignal
        if (lastSignal == null) {
            root.background = toHeaderBackground(signalStrength)
        } else {
            // Compares Java classes, not values, so two readings of the same class with different
            // dbm values count as equal and leave the background unchanged.
            if (lastSignal::class.java != signalStrength::class.java) {
                TransitionDrawable(arrayOf(toHeaderBackground(lastSignal), toHeaderBackground(signalStrength))).apply {
                    startTransition(BACKGOUND_TRANSITION_DURATION_MILLIS)
                    root.background = this
                }
            }
        }
        latestSignal = signalStrength
    }

    // Unavailable or connected readings show only the quality text, with the expanded title and
    // the unit hidden. Any other reading shows the quality as the expanded title, the value in the
    // large slot and the unit label. The background is updated after the texts on every call.
    fun updateSignal(signalStrength: SignalStrength) {
        when {
            signalStrength.isUnavailable || signalStrength.isConnected -> {
                collapsedToolbarTitle.setText(signalStrength.quality, false)
                toolbarTitle.setText(Text.Hidden, false)
                signal.setText(signalStrength.quality, false)
                unit.visibility = View.INVISIBLE
            }
            else -> {
                // The collapsed text joins the quality and the value with units, separated by
                // three spaces, giving for example "quality   value".
                collapsedToolbarTitle.setText(
                    Text.Factory(signalStrength.dbm.toString()) { context ->
                        "${signalStrength.quality.stringValue(context)}   ${signalStrength.textWithUnits.stringValue(context)}"
                    },
                    false
                )
                toolbarTitle.setText(signalStrength.quality, false)
                signal.setText(signalStrength.text, false)
                unit.visibility = View.VISIBLE
            }
        }

        updateBackground(signalStrength)
    }

    private fun setupCollapsingContainer() {
        root.addView(
            collapsingToolbar,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // The bar scrolls off with the content until it reaches its collapsed minimum, where the
        // pinned toolbar and title remain visible.
        collapsingToolbar.setScrollFlags(
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL,
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        )
        root.addOnOffsetChangedListener(
            CollapsingStateChangeListener { _, collapsingState ->
                val state = when {
                    // NaN is treated as 1.0, where the collapsed title is fully shown. Any other
                    // value is clamped to the range 0 to 1.
                    collapsingState.isNaN() -> 1.0f
                    else -> min(max(collapsingState, 0.0f), 1.0f)
                }

                // Collapsed title fades in past the threshold while the expanded content fades out
                val toolbarAlpha = when {
                    // With the default threshold of 0.5, a state of 0.75 gives 0.75 / 0.5 − 1 =
                    // 0.5, and a state of 1.0 gives 1.0. The value is 0 exactly at the threshold,
                    // so the fade starts without a jump.
                    state < toolbarContentVisibileAnimationStartsAtCollapseState -> 0.0f
                    else -> (state / toolbarContentVisibileAnimationStartsAtCollapseState) - 1.0f
                }

                collapsedToolbarTitle.alpha = toolbarAlpha
                // The complementary alpha makes the expanded content fade out exactly as fast as
                // the collapsed title fades in.
                collapsingContent.alpha = 1.0f - toolbarAlpha
            }
        )
    }
}
