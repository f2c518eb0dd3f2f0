/*
 * Builds a horizontal row of equal-width toggle buttons, one per section, inside a rounded, tinted
 * LinearLayout, and reports taps as a stream of sections. update(model) either hides the root or
 * shows it, rebuilds the buttons when the section list's hash differs from the one stored in the
 * row's tag, and then marks the matching button as selected. Each button keeps its section in a
 * view tag. The click listener reads that tag and pushes the section into a PublishProcessor,
 * which selections() exposes.
 */
package com.alvavia.usurvey.ui.view.section

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.factories.buttonCollored
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.CommonColorStateList
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.view

class SectionControllerUI<Section : SectionController.Section>(override val ctx: Context) : Ui {

    /**
     * The background is transparent (value 0) by default. It takes the selected-background
     * attribute only while the button is in the SELECTED state, which setSelected sets.
     */
    private val btnBackgroundColor = CommonColorStateList(
            CommonColor.Value(0),
            listOf(
                    CommonColorStateList.State(CommonColor.Attr(R.attr.sectionControllerBgSelected), setOf(CommonColorStateList.ViewState.SELECTED))
            )
    )

    private val btnTextColor = CommonColorStateList(
            CommonColor.Attr(R.attr.sectionControllerTextColor),
            listOf(
                    CommonColorStateList.State(CommonColor.Attr(R.attr.sectionControllerTextSelectedColor), setOf(CommonColorStateList.ViewState.SELECTED))
            )
    )

    /**
     * Subscribers receive only the clicks that happen after they subscribe, because a
     * PublishProcessor does not replay earlier items.
     */
    private val selectionsStream = PublishProcessor.create<Section>()

    private val toggleGroup = view(::LinearLayout, staticViewId("wirelessContentTypeToggle")) {
        ViewCompat.setBackground(this, MaterialShapeDrawable(
                ShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, dip(9).toFloat())
                        .build()
        ))
        // The tint colours the rounded shape drawable, so the corners keep the theme colour of the
        // row.
        backgroundTintList = CommonColorStateList(CommonColor.Attr(R.attr.sectionControllerBg)).toColorStateList(ctx)
    }

    private fun getViewID(section: Section): Int = staticViewId(section.id)

    private fun createSectionButton(section: Section): MaterialButton = buttonCollored(getViewID(section)) {
        setText(section.title, false)
        isAllCaps = false
        setTextSize(Dimens.TEXT_SIZE_COMMON)
        setTypeface(Typefaces.BOLD)
        setLines(1)
        ellipsize = TextUtils.TruncateAt.END
        cornerRadius = dip(7)
        setTextColor(btnTextColor)
        backgroundTintList = btnBackgroundColor.toColorStateList(ctx)
        letterSpacing = 0f
        setPadding(dip(8), dip(5), dip(8), dip(5))

        // store section object for identifying after click
        setTag(R.id.tag_wireless_home_section, section)
    }

    fun View.getSectionTag() = getTag(R.id.tag_wireless_home_section) as? Section

    fun addButton(button: MaterialButton) {
        // A width of 0 with weight 1 splits the row evenly. For example, three sections each get a
        // third of the width, minus 4dp of horizontal margin.
        toggleGroup.addView(button, toggleGroup.lParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f) {
            marginStart = toggleGroup.dip(2)
            marginEnd = toggleGroup.dip(2)
            topMargin = toggleGroup.dip(2)
            bottomMargin = toggleGroup.dip(2)
        })

        // The listener reads the tag from the clicked view instead of capturing the section. A
        // view with no section tag emits nothing.
        button.setOnClickListener { clickedButton ->
            clickedButton.getSectionTag()?.run { selectionsStream.onNext(this) }
        }
    }

    fun update(model: SectionController.Model<Section>) {
        when (model) {
            is SectionController.Model.Hidden -> root.setGone()
            is SectionController.Model.Visible -> {
                root.setVisible()
                update(model.sections)
                setSelected(model.selected)
            }
            else -> Unit
        }
    }

    fun update(sections: List<Section>) {
        // List hashCode is built from the hashes of the elements. An equal list therefore skips
        // the rebuild and keeps the existing buttons.
        if (toggleGroup.tag != sections.hashCode()) {
            toggleGroup.tag = sections.hashCode()
            toggleGroup.removeAllViews()
            // Buttons are added in list order, so the display order follows the order of the
            // sections.
            sections.forEach { section -> addButton(createSectionButton(section)) }
        }
    }

    fun setSelected(section: Section) {
        // Sections are matched by id rather than by identity, so selection still works after a
        // rebuild. If no id matches, every button is deselected and flat.
        toggleGroup.children.forEach { view ->
            view.isSelected = view.getSectionTag()?.id == section.id

            // apply elevation for selected child
            view.elevation = if (view.isSelected) view.dip(2).toFloat() else 0f
        }
    }

    fun selections(): Flowable<Section> = selectionsStream

    override val root: View = toggleGroup
}
