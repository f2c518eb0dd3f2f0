/*
 * Lays out the settings screen. A header with a back-arrow toolbar and a title sits at the top,
 * and a scrollable column of form controls fills the rest of the screen. The controls fall into
 * two groups, appearance and localization, and a section title leads each group. They are public
 * properties, so code holding this object can reach them. The header is typed with
 * AppSettings.SettingsEvent.
 */
package com.alvavia.usurvey.ui.app.settings

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.widget.NestedScrollView
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.forms.formButton
import com.alvavia.usurvey.ui.view.forms.formSectionTitle
import com.alvavia.usurvey.ui.view.forms.formSpinner
import com.alvavia.usurvey.ui.view.forms.formSwitch
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class AppSettingsUI(override val ctx: Context) : Ui {

    /**
     * The toolbar comes from a factory lambda, which sets the back navigation icon and takes the
     * title from the settings_title string resource.
     */
    val header = screenHeaderUi<AppSettings.SettingsEvent>(id = staticViewId("header"), toolbarFactory = {
        reactiveToolbar(id = staticViewId("toolbar")) {
            setNavigationIcon(Icons.NAVIGATION_BACK)
            setTitle(Text.Resource(resource = R.string.settings_title))
        }
    })

    // Appereance section
    val appereanceHeader = formSectionTitle(id = staticViewId("titleAppereance"))
    val darkModeSpinner = formSpinner(id = staticViewId("darkModeSpinner"))
    val portraitLockSwitch = formSwitch(id = staticViewId("portraitLock"))

    // Localization section
    val localizationHeader = formSectionTitle(id = staticViewId("titleLocalization")) {
    }
    val unitSystem = formSpinner(id = staticViewId("unitSystem"))
    val volunteerLocalizationButton = formButton(id = staticViewId("localizationProgramButton"))
    val forceEnglishLanguage = formSwitch(id = staticViewId("forceEnglish"))

    /**
     * The NestedScrollView holds a single vertical column whose height wraps its children. When
     * the controls are taller than the viewport, the column overflows and scrolls.
     */
    private val content: View = view(::NestedScrollView, id = staticViewId("scrollView")) {
        add(verticalLayout(id = staticViewId("content")) {

            // Controls appear from top to bottom in the order they are added, and each one spans
            // the full width.
            add(appereanceHeader, lParams(width = matchParent, height = wrapContent))
            add(darkModeSpinner, lParams(width = matchParent, height = wrapContent))
            add(portraitLockSwitch, lParams(width = matchParent, height = wrapContent))

            add(localizationHeader, lParams(width = matchParent, height = wrapContent))
            add(unitSystem, lParams(width = matchParent, height = wrapContent))
            add(volunteerLocalizationButton, lParams(width = matchParent, height = wrapContent))
            add(forceEnglishLanguage, lParams(width = matchParent, height = wrapContent))

        }, lParams(width = matchParent, height = wrapContent))
    }

    override val root: View = constraintLayout(id = staticViewId("content")) {
        add(header, lParams(width = matchConstraints, height = wrapContent) {
            topToTop = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })
        // Both dimensions use matchConstraints, so the scroll area stretches across the full width
        // and from the header's bottom down to the parent's bottom.
        add(content, lParams(width = matchConstraints, height = matchConstraints) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            // existingOrNewId reads the id of the header's root view and assigns one first if the
            // view has none.
            topToBottom = header.root.existingOrNewId
            bottomToBottom = PARENT_ID
        })
    }
}
