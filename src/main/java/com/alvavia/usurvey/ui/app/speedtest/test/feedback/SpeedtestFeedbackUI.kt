/*
 * Builds the speedtest feedback screen from Splitties views: a toolbar header, a radio list of
 * issue types, an outlined multi-line comment box and a submit button. Properties are built in
 * declaration order, so each view exists before `root` places it and before `issueSelections` is
 * derived from the radio group. Radio button ids come from `getViewId`, and `issueSelections` maps
 * checked ids back through the same function, so both sides stay in step only while that function
 * is the single source of ids. Callers read the public views and streams; the radio group itself
 * stays private.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.feedback

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.factories.wrapInNestedScrollView
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.util.view.fitSystemWindowsInWrapperActivity
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.staticViewId
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.radioButton
import splitties.views.dsl.core.radioGroup
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.dsl.material.MaterialComponentsStyles
import splitties.views.dsl.material.textInputEditText

class SpeedtestFeedbackUI(override val ctx: Context) : Ui {

    val header: ScreenHeader<SpeedtestFeedback.Request> = screenHeaderUi<SpeedtestFeedback.Request>(
            staticViewId("header"),
            toolbarFactory = {
                reactiveToolbar(staticViewId("toolbar")) {
                    setNavigationIcon(Icons.NAVIGATION_BACK)
                    setTitle(Text.Resource(com.alvavia.usurvey.ui.R.string.speedtest_feedback_title))
                }
            }
    )

    val title = textView {
        id = staticViewId("title")

        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTypeface(Typefaces.BOLD)
        setText(Text.Resource(com.alvavia.usurvey.ui.R.string.speedtest_feedback_issue_selection_title), true)
    }

    val subtitle = textView {
        id = staticViewId("subtitle")

        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setText(Text.Resource(com.alvavia.usurvey.ui.R.string.speedtest_feedback_issue_selection_subtitle), true)
    }

    /**
     * Buttons appear in the order added here. NONE gets no button, so only the four listed types
     * can be chosen. Each button is full width, so a tap anywhere on its row checks it.
     */
    private val radioGroup = radioGroup {
        id = staticViewId("issueSelector")

        add(radioButton {
            id = getViewId(SpeedtestFeedback.IssueType.DROPPED_CONNECTIVITY)
            setText(com.alvavia.usurvey.ui.R.string.speedtest_feedback_issue_type_dropped_connectivity)
        }, lParams(width = matchParent, height = matchParent))

        add(radioButton {
            id = getViewId(SpeedtestFeedback.IssueType.POOR_LATENCY)
            setText(com.alvavia.usurvey.ui.R.string.speedtest_feedback_issue_type_poor_latency)
        }, lParams(width = matchParent, height = matchParent))

        add(radioButton {
            id = getViewId(SpeedtestFeedback.IssueType.POOR_THROUGHPUT)
            setText(com.alvavia.usurvey.ui.R.string.speedtest_feedback_issue_type_poor_throughput)
        }, lParams(width = matchParent, height = matchParent))

        add(radioButton {
            id = getViewId(SpeedtestFeedback.IssueType.NOT_AS_EXPECTED)
            setText(com.alvavia.usurvey.ui.R.string.speedtest_feedback_issue_type_not_as_expected)
        }, lParams(width = matchParent, height = matchParent))
    }

    /**
     * RxBinding's `checkedChanges` emits the currently checked id on subscription, then each later
     * change. With nothing checked it emits -1 (View.NO_ID), which maps to NONE. Example: tapping
     * the latency row emits `staticViewId("issueLatency")`, which matches the POOR_LATENCY branch.
     * An id matching no branch throws inside `map`, which ends the stream with an error. LATEST
     * keeps only the newest selection when the subscriber falls behind.
     */
    val issueSelections: Flowable<SpeedtestFeedback.IssueType> = radioGroup.checkedChanges()
            .map {
                // Branch conditions are not constants, so `getViewId` is called again for each
                // branch on every emission. The branches are checked in order until one equals the
                // emitted id.
                when (it) {
                    getViewId(SpeedtestFeedback.IssueType.NOT_AS_EXPECTED) -> SpeedtestFeedback.IssueType.NOT_AS_EXPECTED
                    getViewId(SpeedtestFeedback.IssueType.POOR_LATENCY) -> SpeedtestFeedback.IssueType.POOR_LATENCY
                    getViewId(SpeedtestFeedback.IssueType.POOR_THROUGHPUT) -> SpeedtestFeedback.IssueType.POOR_THROUGHPUT
                    getViewId(SpeedtestFeedback.IssueType.DROPPED_CONNECTIVITY) -> SpeedtestFeedback.IssueType.DROPPED_CONNECTIVITY
                    getViewId(SpeedtestFeedback.IssueType.NONE) -> SpeedtestFeedback.IssueType.NONE
                    else -> error("uknown check button")
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)

    val commentTitle = textView {
        id = staticViewId("commentTitle")

        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        setText(Text.Resource(com.alvavia.usurvey.ui.R.string.speedtest_feedback_comment_title), true)
    }

    /**
     * Exposed so the caller can read the typed comment. The multi-line flag together with
     * `isSingleLine = false` lets text wrap and Enter add lines. `minHeight` keeps the box at
     * least 80dp tall before any text is entered.
     */
    val commentField = textInputEditText {
        id = staticViewId("commentField")

        setTextSize(Dimens.TEXT_SIZE_COMMON_SMALL)
        inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE

        isSingleLine = false
        minHeight = dip(80)
    }

    /**
     * Only this outlined container is added to the layout. The edit text reaches the screen as its
     * child through `addView`.
     */
    private val commentFieldContainer = MaterialComponentsStyles(ctx).textInputLayout.outlinedBox {
        id = staticViewId("commentFieldContainer")

        addView(commentField, lParams(width = matchParent))
    }

    /**
     * The button starts in the available, loaded state with the submit label. Later `update` calls
     * replace this state.
     */
    val submitButton = buttonWmColored(staticViewId("submitButton")) {
        update(WMButton.State.Available.Loaded(
                Text.Resource(com.alvavia.usurvey.ui.R.string.speedtest_feedback_submit),
                true
        ))
    }

    /**
     * Vertical layout: the header is pinned to the top and the submit button to the bottom. The
     * scroll view fills the space between them, so a long comment scrolls while the button stays
     * on screen.
     */
    override val root = constraintLayout {
        id = staticViewId("feedback_container")

        fitSystemWindowsInWrapperActivity = true

        // `matchConstraint` width together with start and end tied to the parent stretches the
        // header across the full width.
        add(header, lParams(width = matchConstraint, height = wrapContent) {
            topToTop = parentId
            startToStart = parentId
            endToEnd = parentId
        })

        // `add` returns the view it added, here the nested scroll view around the content column.
        // That value is kept so the submit button can be constrained to it below.
        val scrollingContainer = add(linearLayout {
            id = staticViewId("contentContainer")
            orientation = LinearLayout.VERTICAL

            add(title, lParams(width = matchParent) {
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            })

            add(subtitle, lParams(width = matchParent) {
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                // Only a small gap separates the subtitle from the title above it. The larger
                // vertical edge margin goes under the subtitle instead, before the radio list.
                topMargin = dip(4)
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            })

            // Unlike the other rows, the start margin here uses the smaller horizontal edge.
            add(radioGroup, lParams(width = matchParent) {
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SMALL)
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            })

            add(commentTitle, lParams(width = matchParent) {
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            })

            add(commentFieldContainer, lParams(width = matchParent) {
                startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
            })

        }.wrapInNestedScrollView(
                id = staticViewId("scrollingContainer")
        ), lParams(width = matchConstraint, height = matchConstraint) {
            startToStart = parentId
            endToEnd = parentId

            topToBottomOf(header.root)
            bottomToTopOf(submitButton.root)
        })

        // The button's top points at the scroll view and its bottom at the parent. Together with
        // the scroll view's bottom constraint, this forms a two-way link, while the parent-bottom
        // margin sets the button's gap above the screen edge.
        add(submitButton, lParams(width = matchParent, height = wrapContent) {
            horizontalMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            startToStart = parentId
            endToEnd = parentId

            topToBottomOf(scrollingContainer)
            bottomToBottom = parentId
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
        })
    }

    // NONE maps to View.NO_ID, which the radio group reports when nothing is checked
    private fun getViewId(issueType: SpeedtestFeedback.IssueType): Int = when (issueType) {
        // The button creation and the `issueSelections` mapping each call this function
        // separately. The mapping therefore relies on `staticViewId` returning the same id for the
        // same key on every call. The keys here must also stay distinct from one another.
        SpeedtestFeedback.IssueType.DROPPED_CONNECTIVITY -> staticViewId("issueConnectivity")
        SpeedtestFeedback.IssueType.POOR_THROUGHPUT -> staticViewId("issueThroughput")
        SpeedtestFeedback.IssueType.POOR_LATENCY -> staticViewId("issueLatency")
        SpeedtestFeedback.IssueType.NOT_AS_EXPECTED -> staticViewId("issueNotExpected")
        SpeedtestFeedback.IssueType.NONE -> View.NO_ID
    }
}
