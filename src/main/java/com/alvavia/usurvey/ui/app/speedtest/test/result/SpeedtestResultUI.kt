/*
 * Builds the speed-test result screen in code and lets callers show or hide its optional sections.
 * Property initializers build the individual blocks first, and `init` then stacks them in a
 * vertical layout inside a `NestedScrollView` under a coordinator that also holds the header. The
 * three `update…` methods switch visibility on the topology, key-value and feedback blocks
 * together with their dividers. They depend on the lateinit dividers, so they can only run once
 * `init` has assigned them; `init` calls all three at its end to set the starting state.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.result

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.button.buttonWmOutline
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.divider.divider
import com.alvavia.usurvey.ui.view.forms.formSwitch
import com.alvavia.usurvey.ui.view.header.ConnectionScreenHeader
import com.alvavia.usurvey.ui.view.header.connectionScreenHeaderUi
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import com.alvavia.usurvey.ui.view.network.networkTopology
import com.alvavia.usurvey.ui.view.note.noteView
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItemUI
import com.alvavia.usurvey.ui.view.utils.withStatusBarBackground

import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.coordinatorlayout.coordinatorLayout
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

/**
 * Builds every view eagerly in the constructor, so creating an instance inflates the whole screen.
 * Views that callers bind (header, buttons, adapter, switch, subheader) are public; the feedback
 * containers and topology change only through the `update…` methods.
 */
class SpeedtestResultUI(override val ctx: Context) : Ui {

    /**
     * Icon sizes are in dp and go through `dip()` at layout time, so they scale with screen
     * density.
     */
    companion object {
        private const val COMPLETE_ICON_DIMENS_DP = 24
        private const val FEEDBACK_SUBMITTED_ICON_DIMENS_DP = 48
    }

    /**
     * The toolbar init block only replaces the navigation icon with the close icon; the header is
     * laid out later in `init`, as the coordinator's first child.
     */
    val header: ConnectionScreenHeader<SpeedtestResult.Request> = connectionScreenHeaderUi(
        staticViewId("header"),
        toolbarInit = {
            setNavigationIcon(Icons.NAVIGATION_CLOSE)
        }
    )

    /**
     * Starts with `setGone()` and is never shown from this class, so making it visible is left to
     * code holding the public reference.
     */
    val speedtestCompleteSubheader = constraintLayout(staticViewId("completeSubheader")) {
        setGone()

        val completeTitle = textView(staticViewId("completeSubheaderTitle")) {
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            setTextColor(AppTheme.Color.ACCENT_GREEN)
            setText(Text.Resource(R.string.speedtest_result_success_title), false)
        }

        val completeIcon = imageView(staticViewId("completeSubheaderIcon")) {
            setImage(Image.Res(R.drawable.ic_round_check_circle_outline_24).tinted(AppTheme.Color.ACCENT_GREEN))
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // Start and end are both pinned to the parent, which centres the title horizontally. With
        // `constrainedWidth`, a wrap_content title still obeys those constraints and margins, so a
        // long string wraps instead of running past the edges.
        add(completeTitle, lParams(wrapContent, wrapContent) {
            val margin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            leftMargin = margin
            rightMargin = margin

            topToTop = PARENT_ID
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)

            // The title's bottom targets the icon's top and the icon's top targets the title's
            // bottom. This two-way link forms a vertical chain that keeps the pair stacked between
            // the parent's top and bottom margins.
            bottomToTopOf(completeIcon)

            constrainedWidth = true
        })

        // A fixed 24 dp square combined with `FIT_CENTER` scales the drawable to fit without
        // distortion.
        add(completeIcon, lParams(dip(COMPLETE_ICON_DIMENS_DP), dip(COMPLETE_ICON_DIMENS_DP)) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID

            topToBottomOf(completeTitle, px(Dimens.CONTENT_ITEM_VERTICAL))

            bottomToBottom = PARENT_ID
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
        })
    }

    val infoNoteUI = noteView(staticViewId("note"))

    val resultItem = SpeedtestResultItemUI(ctx)

    private val topology = networkTopology(staticViewId("topology"))

    val keyValueAdapter = KeyValueSingleLineCompactAdapter()

    val btnShareResult = buttonWmText(staticViewId("btnShareResult"))

    /**
     * Both feedback buttons get their label through `update` with a loaded, available state when
     * they are created. The boolean passed here is a `WMButton` state flag whose meaning is not
     * visible in this class.
     */
    val btnSatisfied = buttonWmColored(staticViewId("btnSatisfied")) {
        update(WMButton.State.Available.Loaded(Text.Resource(R.string.yes), true))
    }

    val btnUnsatisfied = buttonWmOutline(staticViewId("btnUnsatisfied")) {
        update(WMButton.State.Available.Loaded(Text.Resource(R.string.no), true))
    }

    val ispReportDivider = divider(staticViewId("ispDivider")) {
        setGone()
    }

    /**
     * Only the switch's `root` is hidden, because `formSwitch` returns a wrapper whose view is
     * `root` rather than a plain view. Like `ispReportDivider`, it stays gone unless outside code
     * shows it.
     */
    val ispReport = formSwitch(staticViewId("portraitLock")) {
        root.setGone()
    }

    /**
     * Holds the feedback title and the yes/no buttons, shown only while the feedback state is
     * `AVAILABLE`.
     */
    private val feedbackAvailableContainer = constraintLayout(staticViewId("feedbackAvailableContainer")) {
        // `add` returns the child, so the title can be kept in a local and used as a constraint
        // target by the buttons below.
        val availableFeedbackTitle = add(textView(staticViewId("availableFeedbackTitle")) {
            gravity = Gravity.CENTER
            setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
            setText(Text.Resource(R.string.speedtest_result_feedback_title), true)
        }, lParams(wrapContent, wrapContent) {
            val margin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            startToStart = PARENT_ID
            startMargin = margin
            endToEnd = PARENT_ID
            endMargin = margin

            topToTop = PARENT_ID
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)

            // This links the title's bottom to the first button's top, and the button's top links
            // back to the title. That forms a vertical chain, so the title and the button row stay
            // stacked.
            bottomToTopOf(btnSatisfied.root, px(Dimens.CONTENT_ITEM_VERTICAL))
            constrainedWidth = true
        })

        // `btnSatisfied` ends at `btnUnsatisfied`'s start and `btnUnsatisfied` starts at
        // `btnSatisfied`'s end, which makes a horizontal chain. ConstraintLayout reads the chain
        // style only from the chain head, the leftmost view, so the packed style has to stay on
        // this button.
        add(btnSatisfied, lParams(wrapContent, wrapContent) {
            val fourDp = dip(4)

            startToStart = PARENT_ID
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endToStartOf(btnUnsatisfied.root, fourDp)
            topToBottomOf(availableFeedbackTitle)
            bottomToBottom = PARENT_ID
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            // Keeps both feedback buttons grouped together in the middle
            horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        })

        // This button has no vertical link of its own to the title or the parent. It copies
        // `btnSatisfied`'s top and bottom, so both buttons always share one row.
        add(btnUnsatisfied, lParams(wrapContent, wrapContent) {
            val fourDp = dip(4)

            startToEndOf(btnSatisfied.root, fourDp)
            endToEnd = PARENT_ID
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            topToTopOf(btnSatisfied.root)
            bottomToBottomOf(btnSatisfied.root)
        })
    }

    /**
     * Shown only when the state is `SUBMITTED`, so it replaces `feedbackAvailableContainer` rather
     * than stacking under it.
     */
    private val feedbackSubmitted = verticalLayout(staticViewId("feedbackSubmittedContainer")) {
        add(textView(staticViewId("submitted")) {
            gravity = Gravity.CENTER
            setText(Text.Resource(R.string.speedtest_result_feedback_submitted_title), true)
            setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        }, lParams(matchParent, wrapContent) {
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
        })

        add(imageView(View.NO_ID) {
            setImage(Image.Res(R.drawable.ic_round_check_circle_outline_24).tinted(AppTheme.Color.ACCENT_GREEN))
            scaleType = ImageView.ScaleType.FIT_CENTER
        }, lParams(dip(FEEDBACK_SUBMITTED_ICON_DIMENS_DP), dip(FEEDBACK_SUBMITTED_ICON_DIMENS_DP)) {
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)

            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            gravity = Gravity.CENTER
        })
    }

    /**
     * The dividers are created inside `init` through `add`, so they cannot be initialized at
     * declaration. Reading them before `init` assigns them throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var topologyDivider: View
    private lateinit var infoListDivider: View
    private lateinit var feedbackDivider: View

    private val content: NestedScrollView

    override val root: View

    init {
        // Sections appear top to bottom in the order of the `add` calls below. Each divider sits
        // directly above the block it belongs to, which is why the update methods toggle them in
        // pairs.
        content = verticalLayout {
            setLayoutParams(matchParent, wrapContent)
            setBackground(Backgrounds.WINDOW)

            add(speedtestCompleteSubheader, lParams(matchParent, wrapContent))

            add(infoNoteUI, lParams(matchParent, wrapContent) {
                setMarginStart(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            })

            add(resultItem, lParams(matchParent, wrapContent))

            topologyDivider = add(
                divider(staticViewId("dividerResult")),
                lParams(matchParent, px(Dimens.DIVIDER)) {
                    topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                    setMarginStart(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                    setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                }
            )

            add(topology, lParams(matchParent, wrapContent))

            infoListDivider = add(
                divider(staticViewId("dividerTopology")),
                lParams(matchParent, px(Dimens.DIVIDER)) {
                    topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                    setMarginStart(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                    setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                }
            )

            // Nested scrolling is turned off so the list does not scroll by itself inside the
            // outer `NestedScrollView`. The wrap_content list scrolls as part of the page instead.
            add(
                this@SpeedtestResultUI.verticalDatasetView(staticViewId("keyValueRecycler"), keyValueAdapter) {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    isNestedScrollingEnabled = false
                },
                lParams(matchParent, wrapContent) {
                    topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                    setMarginStart(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                    setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                }
            )

            add(ispReportDivider, lParams(matchParent, px(Dimens.DIVIDER)) {
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                setMarginStart(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
            })

            add(ispReport, lParams(matchParent, wrapContent) { topMargin = px(Dimens.CONTENT_ITEM_VERTICAL) })

            // Created with `setGone()`, but `updateFeedbackState`, which also runs at the end of
            // `init`, calls `setVisible()` on it.
            feedbackDivider = add(
                divider(staticViewId("dividerKeyValue")) {
                    setGone()
                },
                lParams(matchParent, px(Dimens.DIVIDER)) {
                    topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                    setMarginStart(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                    setMarginEnd(px(Dimens.CONTENT_EDGE_HORIZONTAL))
                }
            )

            add(feedbackAvailableContainer, lParams(matchParent, wrapContent) {
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            })

            add(feedbackSubmitted, lParams(matchParent, wrapContent) {
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            })

            // Layout gravity centres the wrap_content share button. It is the last child, so its
            // bottom margin ends the scrollable page.
            add(btnShareResult, lParams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
                topMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
                bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            })
        }.let { contentContainer ->
            contentContainer.view(::NestedScrollView, staticViewId("scrollContent")) {
                add(contentContainer, lParams(matchParent, wrapContent))
            }
        }

        // Must come after `content` is assigned, because the coordinator adds it as a child.
        root = coordinatorLayout {
            setLayoutParams(matchParent, matchParent)
            add(header, CoordinatorLayout.LayoutParams(matchParent, wrapContent).apply { gravity = Gravity.NO_GRAVITY })
            // `ScrollingViewBehavior` makes the coordinator place the scroll view beneath an
            // `AppBarLayout` sibling and move with its scrolling. Without it the content would be
            // drawn under the header.
            add(content, CoordinatorLayout.LayoutParams(matchParent, wrapContent).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            })
            withStatusBarBackground()
        }

        // These calls have to stay last in `init`, since they touch the lateinit dividers. They
        // leave the topology hidden, the info-list divider gone and both feedback blocks hidden.
        updateTopology(null)
        updateInfoList(emptyList())
        updateFeedbackState(SpeedtestResult.FeedbackState.UNAVAILABLE)
    }

    /**
     * A null model hides the topology and its divider; a non-null model is handed to the view
     * first and then both are shown. For example, `updateTopology(null)` sets both `isVisible` to
     * false, which means `GONE`, so they take no space.
     */
    fun updateTopology(data: NetworkTopologyView.Model?) {
        data?.let {
            topology.update(it)
        }
        topology.isVisible = data != null
        topologyDivider.isVisible = data != null
    }

    /**
     * Only the divider depends on whether the list is empty. An empty list calls `setGone()` on it
     * and skips the adapter, while a non-empty list shows the divider and replaces the adapter's
     * items.
     */
    fun updateInfoList(data: List<KeyValueSingleLineCompactAdapter.Item>) {
        if (data.isEmpty()) {
            infoListDivider.setGone()
        } else {
            infoListDivider.setVisible()
            keyValueAdapter.update(data)
        }
    }

    /**
     * Each container is visible only for its matching state. `AVAILABLE` shows the buttons and
     * `SUBMITTED` shows the confirmation, while any other value, such as `UNAVAILABLE`, hides
     * both. They can never appear together. The divider gets `setVisible()` whatever the state is.
     */
    fun updateFeedbackState(state: SpeedtestResult.FeedbackState) {
        feedbackAvailableContainer.isVisible = (state == SpeedtestResult.FeedbackState.AVAILABLE)
        feedbackSubmitted.isVisible = (state == SpeedtestResult.FeedbackState.SUBMITTED)
        feedbackDivider.setVisible()
    }
}
