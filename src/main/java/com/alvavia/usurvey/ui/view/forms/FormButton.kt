/*
 * A form row that shows a bold title above a smaller subtitle in the secondary text color, driven
 * by a Model and reporting taps as Events. UI builds both text views and a ConstraintLayout root
 * that stacks them vertically, then starts in the hidden state. update either shows the row with
 * its texts and clickability, or sets it to GONE. observeEvents attaches a single click listener
 * to the root that emits Clicked.
 */
package com.alvavia.usurvey.ui.view.forms

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.lib.utils.view.setGone
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import splitties.dimensions.dip
import splitties.views.existingOrNewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

object FormButton {

    sealed class Model {
        /**
         * clickable decides both the root's clickable flag and whether it gets the selectable
         * background.
         */
        data class Available(val title: Text, val subtitle: Text = Text.Hidden, val clickable: Boolean = true): Model()
        object Hidden : Model()
    }

    sealed class Event {
        object Clicked: Event()
    }

    class UI(override val ctx: Context): Ui {

        private val title: TextView = textView {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setTypeface(Typefaces.BOLD)
            setTextSize(Dimens.TEXT_SIZE_COMMON)
        }

        private val subtitle: TextView = textView {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            setTextColor(AppTheme.Color.TEXT_SECONDARY.asCommon())
        }

        override val root: ConstraintLayout = constraintLayout {
            setLayoutParams(matchParent, wrapContent)
            withDefaultFormItemPadding()
            // Keeps the horizontal padding from withDefaultFormItemPadding but replaces the top
            // and bottom with the larger vertical padding.
            setPadding(paddingStart, px(Dimens.Forms.VERTICAL_PADDING_LARGE), paddingEnd, px(Dimens.Forms.VERTICAL_PADDING_LARGE))
            addView(title, lParams(matchConstraints, wrapContent) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
                // Title and subtitle constrain to each other's ids, forming a vertical chain
                // between the parent's top and bottom. existingOrNewId gives a view an id on first
                // use, so both constraints refer to the same ids.
                bottomToTop = subtitle.existingOrNewId
            })
            addView(subtitle, lParams(matchConstraints, wrapContent) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToBottom = title.existingOrNewId
                topMargin = dip(4)
                bottomToBottom = PARENT_ID
                // Used when the title is GONE, so the subtitle keeps the same 4dp gap from the top
                // it is then attached to.
                goneTopMargin = dip(4)
            })
        }

        init {
            // Starting hidden means the row takes no space until a model arrives.
            update(Model.Hidden)
        }

        fun update(model: Model) = when (model) {
            is Model.Available -> {
                root.setVisible()
                title.setText(model.title, true)
                subtitle.setText(model.subtitle, true)
                if (model.clickable) {
                    root.isClickable = true
                    root.setBackground(Backgrounds.ITEM_SELECTABLE_DEFAULT)
                }
                else {
                    root.isClickable = false
                    // Removes the selectable background that an earlier clickable model may have
                    // set.
                    root.background = null
                }
            }
            is Model.Hidden -> {
                root.setGone()
            }
        }

        /**
         * A View holds one click listener, so a later call replaces an earlier one. Android also
         * marks the view clickable when a listener is set, so calling this after update with
         * clickable false makes the root clickable again.
         */
        fun observeEvents(listener: (Event) -> Unit) = root.setOnClickListener {
            listener.invoke(Event.Clicked)
        }
    }
}
