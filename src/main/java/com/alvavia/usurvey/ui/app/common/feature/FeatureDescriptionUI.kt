/*
 * Builds the screen's views in code as a vertical column: a centred bold title, a scrolling list
 * of key-value rows, and a full-width button at the bottom. Kotlin initialises properties in
 * declaration order, so the adapter, title, list and button exist before root is built and adds
 * them. The scroll area takes all height left over by the title and button, which keeps the button
 * at the bottom while the rows scroll above it.
 */
package com.alvavia.usurvey.ui.app.common.feature

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.util.view.applyBottomSheetInsets
import com.alvavia.usurvey.ui.view.button.DefaultWMButton
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineAdapter
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class FeatureDescriptionUI(override val ctx: Context) : Ui {

    /**
     * Declared before recycler, whose initialiser passes it on; moving it below would hand the
     * list an uninitialised value.
     */
    val valuesAdapter: KeyValueTwoLineAdapter = KeyValueTwoLineAdapter()

    val title: TextView = textView(staticViewId("title")) {
        setTextSize(Dimens.TEXT_SIZE_PAGE_TITLE)
        setTypeface(Typefaces.BOLD)
        gravity = Gravity.CENTER
    }

    /**
     * Nested scrolling is off so the list lays out its full height inside the NestedScrollView and
     * the outer view does the scrolling.
     */
    private val recycler = verticalDatasetView(staticViewId("recycler"), valuesAdapter) {
        isNestedScrollingEnabled = false
    }

    val bottomButton: DefaultWMButton = buttonWmText(staticViewId("btnBottom"))

    /**
     * Built last because it adds the title, list and button properties declared above.
     */
    override val root: View = verticalLayout(staticViewId("placeDetailContainer")) {
        applyBottomSheetInsets()

        add(title, lParams(wrapContent, wrapContent) {
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
            marginStart = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
            marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
            gravity = Gravity.CENTER_HORIZONTAL
        })

        // Holds the list; a width of 0 with start and end tied to the parent makes the list fill
        // the width, and the top and bottom constraints add a large vertical margin around it.
        val scrollableContent = constraintLayout(staticViewId("scrollableContent")) {
            setLayoutParams(matchParent, wrapContent)

            add(recycler, lParams(0, wrapContent) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }

        // Wraps scrollableContent at full width and its own height, so content taller than the
        // space left scrolls.
        val nestedScroll = scrollableContent.view(::NestedScrollView, staticViewId("nestedScroll")) {
            add(scrollableContent, lParams(matchParent, wrapContent))
        }

        // A height of 0 with weight 1 gives the scroll area all the height left after the title
        // and button, whatever the content's own height.
        add(nestedScroll, lParams(matchParent, 0, weight = 1f) {
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
        })

        // Added after the scroll area so it sits below it, inset at the sides and above the bottom
        // edge.
        add(bottomButton, lParams(matchParent, wrapContent) {
            marginStart = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
            marginEnd = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL)
        })
    }

}
