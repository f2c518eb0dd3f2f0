/*
 * Builds a constraint layout holding a title text view and a button, and renders a
 * VerticalContentHeader.Model into it. Button clicks are pushed into eventProcessor as
 * ButtonClicked and reach subscribers through events. The constructor applies the Unavailable
 * model, so the header starts in that state until update receives an Available model.
 */
package com.alvavia.usurvey.ui.view.section.vertical

import android.content.Context
import android.view.Gravity
import android.view.View

import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.dsl.factories.buttonText
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.model.CommonColorStateList
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.button.update

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraint
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class VerticalContentHeaderUI(override val ctx: Context) : Ui {

    /**
     * A PublishProcessor only delivers events emitted after a subscriber attaches, so clicks made
     * before anyone subscribes to events are not replayed.
     */
    internal val eventProcessor = PublishProcessor.create<VerticalContentHeader.Event>()

    private val headerTitle = textView(staticViewId("title")) {
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
    }

    private val button = buttonText(staticViewId("button")) {
        iconSize = Dimens.ICON_COMMON.asPx(context)
        iconTint = CommonColorStateList(AppTheme.Color.ICON_SECONDARY.asCommon()).toColorStateList(context)
        setOnClickListener {
            eventProcessor.onNext(VerticalContentHeader.Event.ButtonClicked)
        }
    }

    /**
     * Exposes the same processor typed as a Flowable, so callers of events see only the Flowable
     * API.
     */
    val events: Flowable<VerticalContentHeader.Event> = eventProcessor


    override val root: View = constraintLayout(staticViewId("verticalHeaderContainer")) {
        add(headerTitle, lParams(width = matchConstraint, height = wrapContent) {
            topToTop = parentId
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_10)

            bottomToBottom = parentId
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL_10)

            startToStart = parentId

            // The title's end is tied to the button's start, so with a matchConstraint width the
            // title fills the space left of the button.
            endToStart = button.existingOrNewId
        })

        add(button, lParams(width = wrapContent, height = wrapContent) {
            // The button aligns to the title's text baseline rather than to the parent's edges, so
            // its vertical position follows the title.
            baselineToBaseline = headerTitle.existingOrNewId
            endToEnd = parentId
        })
    }

    /**
     * This block must come after root, because update reads root and Kotlin runs initializers and
     * init blocks in declaration order.
     */
    init {
        update(VerticalContentHeader.Model.Unavailable)
    }


    fun update(model: VerticalContentHeader.Model) {
        when (model) {
            is VerticalContentHeader.Model.Unavailable -> root.setGone()
            is VerticalContentHeader.Model.Available -> {
                root.setVisible()

                headerTitle.setText(model.title)
                button.update(model.button)
            }
        }
    }
}
