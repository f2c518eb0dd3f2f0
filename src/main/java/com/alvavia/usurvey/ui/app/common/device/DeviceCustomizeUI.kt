/*
 * Builds, in code, the view tree for a dialog that edits a device's name. The tree holds a bold
 * title, a caption, a single-line outlined text field with a 30-character counter, and Cancel and
 * OK buttons. Every child view is created first in init and only then added to a ConstraintLayout
 * root, because the root's constraints refer to those views. Callers use btnOk, btnCancel and
 * commentFieldContainer to attach actions and read the entered text. The inner edit field stays
 * private, so its text is reached through the container's editText.
 */
package com.alvavia.usurvey.ui.app.common.device

import android.content.Context
import android.text.InputType
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.factories.buttonText
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Colors
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.bottomPadding
import splitties.views.dsl.constraintlayout.baselineToBaselineOf
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.horizontalGuideline
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.startToStartOf
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.dsl.material.MaterialComponentsStyles
import splitties.views.endPadding
import splitties.views.startPadding
import splitties.views.topPadding

/**
 * Implements the splitties Ui contract: ctx drives every view factory below, and root is the
 * single view a host attaches.
 */
class DeviceCustomizeUI(override val ctx: Context) : Ui {

    override val root: ConstraintLayout
    /**
     * Outlined input layout wrapping the name field; kept public so callers can reach the typed
     * text and the layout's counter or error state.
     */
    val commentFieldContainer: TextInputLayout

    private val title: TextView
    private val nameTitle: TextView
    private val editNameField: TextInputEditText

    val btnOk: MaterialButton
    val btnCancel: MaterialButton

    /**
     * Every val must be assigned exactly once here, and the constraintLayout block comes last
     * because it adds and links views that must already exist.
     */
    init {
        title = textView(staticViewId("title")) {
            setTypeface(Typefaces.BOLD)
            setText(Text.Resource(R.string.device_customize_title))
            setTextSize(Dimens.TEXT_SIZE_TITLE)
            startPadding = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
            endPadding = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE)
            topPadding = px(Dimens.CONTENT_EDGE_VERTICAL)
            bottomPadding = px(Dimens.CONTENT_EDGE_VERTICAL)
        }

        nameTitle = textView(staticViewId("nameTitle")) {
            setTypeface(Typefaces.BOLD)
            // Resolves the string resource eagerly with the view's context, so the caption holds a
            // plain string rather than going through the setText helper.
            text = Text.Resource(R.string.device_customize_name_title).asString(context)
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
        }

        editNameField = view(::TextInputEditText, staticViewId("editName")) {
            inputType = InputType.TYPE_CLASS_TEXT
            isSingleLine = true
            hint
        }

        // The counter only shows the current length against 30. Material does not block typing
        // past it; it restyles the counter instead.
        commentFieldContainer = MaterialComponentsStyles(ctx).textInputLayout.outlinedBox(staticViewId("editNameContainer")) {
            isCounterEnabled = true
            counterMaxLength = 30

            // The edit field fills the container's width, so the outlined box and the text area
            // stay the same size.
            add(editNameField, lParams(matchParent, wrapContent))
        }

        btnOk = buttonText(staticViewId("btnOk")) {
            setText(Text.Resource(R.string.ok))
            // Zero letter spacing and no all-caps undo the uppercase, spaced look of Material
            // buttons, so labels appear as written in the resources.
            letterSpacing = 0f
            isAllCaps = false
        }

        btnCancel = buttonText(staticViewId("btnCancel")) {
            setText(Text.Resource(R.string.cancel))
            letterSpacing = 0f
            isAllCaps = false
            // Only Cancel gets the secondary text colour, which sets it apart from OK visually.
            setTextColor(Colors.TEXT_BUTTON_SECONDARY.toColorStateList(context))
        }

        // Title, name label and input field form a packed vertical chain, buttons sit below it
        root = constraintLayout(id = staticViewId("editDialogContainer")) {
            // These four guidelines inset the content from each edge by the fixed pixel offsets
            // converted from Dimens.
            val guideStart = verticalGuideline(begin = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE))
            val guideEnd = verticalGuideline(end = px(Dimens.CONTENT_EDGE_HORIZONTAL_SEMI_LARGE))
            val guideTop = horizontalGuideline(begin = px(Dimens.CONTENT_EDGE_VERTICAL))
            val guideBottom = horizontalGuideline(end = px(Dimens.CONTENT_EDGE_VERTICAL))

            // The title spans the full parent width, relying on its own padding for inset, and
            // starts the vertical chain at guideTop.
            add(title, lParams(matchConstraints, wrapContent) {
                topToBottomOf(guideTop)
                bottomToTopOf(nameTitle)
                startOfParent()
                endOfParent()
                // The chain style is read from the chain head. Through their two-way links, the
                // chain runs title, nameTitle, commentFieldContainer and btnOk, so the whole group
                // packs together between guideTop and guideBottom.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            add(nameTitle, lParams(matchConstraints, wrapContent) {
                topToBottomOf(title, margin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE))
                bottomToTopOf(commentFieldContainer)
                startToStartOf(guideStart)
                endToStartOf(guideEnd)
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            add(commentFieldContainer, lParams(matchConstraints, wrapContent) {
                topToBottomOf(nameTitle)
                bottomToTopOf(btnOk)
                // The field is inset from the parent by the horizontal edge size plus 4 dp, not
                // from the semi-large guidelines used by the caption.
                startOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL) + dip(4))
                endOfParent(px(Dimens.CONTENT_EDGE_HORIZONTAL) + dip(4))
            })

            // Cancel has no top or bottom constraint; its baseline link to OK keeps the two
            // buttons on one row. Its start link and OK's start link make Cancel the head of a
            // packed horizontal chain between the guidelines.
            add(btnCancel, lParams(matchConstraints, wrapContent) {
                baselineToBaselineOf(btnOk)
                startToEndOf(guideStart)
                endToStartOf(btnOk)
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })

            // OK fixes the button row vertically: a large gap below the field, and its bottom tied
            // to guideBottom.
            add(btnOk, lParams(matchConstraints, wrapContent) {
                topToBottomOf(commentFieldContainer, margin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE))
                bottomToTopOf(guideBottom)
                startToEndOf(btnCancel)
                endToStartOf(guideEnd)
            })
        }
    }
}
