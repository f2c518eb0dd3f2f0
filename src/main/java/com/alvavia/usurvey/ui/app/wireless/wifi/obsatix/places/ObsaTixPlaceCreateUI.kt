/*
 * Builds the place-creation screen in code with the Splitties view DSL. It has a toolbar with a
 * close icon, a single-line name field beside its title, and a header above a list of recent
 * places drawn from latestPlacesAdapter. header, nameEdit and latestPlacesAdapter are public so
 * other code can bind the toolbar, read the typed name and supply list data, while the other views
 * stay private. Each view is created as a property and only placed into the layout when root is
 * initialized, so root must stay declared after them or it would add null views. Everything below
 * the toolbar sits in a NestedScrollView that takes the remaining height.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.dsl.setLayoutParams
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Themes
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.util.view.applyBottomSheetInsets
import com.alvavia.usurvey.ui.view.dataset.verticalDatasetView
import com.alvavia.usurvey.ui.view.header.ReactiveToolbarCenterTitle
import com.alvavia.usurvey.ui.view.header.reactiveToolbarCenterTitle
import com.alvavia.usurvey.ui.view.section.vertical.VerticalContentHeader
import com.alvavia.usurvey.ui.view.section.vertical.verticalContentHeader
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.BarrierType
import splitties.views.dsl.constraintlayout.barrier
import splitties.views.dsl.constraintlayout.baselineToBaselineOf
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToTopOf
import splitties.views.dsl.constraintlayout.centerHorizontally
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToBottomOf
import splitties.views.dsl.constraintlayout.verticalGuideline
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.inflate
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class ObsaTixPlaceCreateUI(
    override val ctx: Context
) : Ui {

    /**
     * The recycler below is built with this same instance, so list contents change by updating
     * this adapter.
     */
    val latestPlacesAdapter = PlacePickerAdapter()

    /**
     * Typed by ObsaTixPlaceCreate.Request, which other code supplies to drive the toolbar; only
     * the navigation icon is set here.
     */
    val header: ReactiveToolbarCenterTitle<ObsaTixPlaceCreate.Request> = reactiveToolbarCenterTitle(
        staticViewId("toolbar"),
        Themes.APP_BAR_MENU_HIGHLIGHTED
    ) {
        setNavigationIcon(Icons.NAVIGATION_CLOSE)
    }

    private val nameTitle = textView(staticViewId("nameTitle")) {
        setText(Text.Resource(R.string.places_add_custom_name_title))
        setTextSize(Dimens.TEXT_SIZE_TITLE)
    }

    /**
     * The inflated layout must hold a TextInputEditText, since the cast below throws otherwise.
     */
    val nameEdit = inflate<TextInputLayout>(R.layout.view_input_layout, staticViewId("nameEditLayout")) {
        (editText as TextInputEditText).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            setSingleLine(true)
            // Combined with single-line mode, the keyboard shows a Done action instead of
            // inserting a newline.
            imeOptions = EditorInfo.IME_ACTION_DONE
            isTextInputLayoutFocusedRectEnabled = true
        }
        hint = Text.Resource(R.string.places_add_custom_name_hint).asString(context)
        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE
        isHintEnabled = false
    }

    private val latestPlacesHeader = verticalContentHeader(staticViewId("latestPlacesHeader")) {
        update(VerticalContentHeader.Model.Available(Text.Resource(R.string.places_add_latest)))
    }

    private val placesRecycler = verticalDatasetView(staticViewId("latestPlaces"), latestPlacesAdapter) {
        // Turned off so the outer NestedScrollView scrolls the list together with the name row and
        // header, instead of the list scrolling on its own.
        isNestedScrollingEnabled = false
    }

    override val root: View = verticalLayout(staticViewId("placeAddContainer")) {
        applyBottomSheetInsets()
        add(header, lParams(matchParent, wrapContent))
        val content = constraintLayout(staticViewId("placeAddContainer")) {
            setLayoutParams(matchParent, wrapContent)
            // Insets
            val leftGuideline = verticalGuideline(begin = Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context))
            val rightGuideline = verticalGuideline(end = Dimens.CONTENT_EDGE_HORIZONTAL.asPx(context))
            // Tracks the bottom of whichever of title or field is taller, so the list header below
            // always clears both.
            val namesBarrier = barrier(BarrierType.bottom, nameTitle, nameEdit)

            // Content
            add(nameTitle, lParams(wrapContent, wrapContent) {
                topOfParent(px(Dimens.CONTENT_EDGE_VERTICAL_LARGE))
                bottomToTopOf(namesBarrier)
                startToEndOf(leftGuideline)
                // Bias 0 keeps the title at its top margin instead of centering it between the
                // parent top and the barrier.
                verticalBias = 0f
            })
            add(nameEdit, lParams(matchConstraints, wrapContent) {
                // Baseline alignment lines up the title text with the typed text, with the field
                // filling the space from 16dp after the title to the right guideline.
                baselineToBaselineOf(nameTitle)
                startToEndOf(nameTitle, dip(16))
                endToStartOf(rightGuideline)
            })
            add(latestPlacesHeader, lParams(matchConstraints, wrapContent) {
                topToBottomOf(namesBarrier, px(Dimens.CONTENT_EDGE_VERTICAL_LARGE))
                bottomToTopOf(placesRecycler)
                startToEndOf(leftGuideline)
                endToStartOf(rightGuideline)
            })
            add(placesRecycler, lParams(matchConstraints, wrapContent) {
                // Anchored to the header's root view, the view that actually sits in this
                // constraint layout.
                topToBottomOf(latestPlacesHeader.root)
                bottomOfParent()
                centerHorizontally()
            })
        }
        // Height 0 with weight 1 makes the scroll view fill whatever the toolbar leaves, so the
        // toolbar stays fixed while the content scrolls.
        add(view(::NestedScrollView, staticViewId("nestedScroll")) {
            add(content, lParams(matchParent, wrapContent))
        }, lParams(matchParent, 0, weight = 1f))
    }
}
