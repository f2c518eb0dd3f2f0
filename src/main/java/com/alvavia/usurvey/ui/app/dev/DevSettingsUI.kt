/*
 * Builds a developer settings screen as a Splitties Ui: a header with a back-navigation toolbar
 * sits on top, and a scrollable vertical list of section titles, switches and a seek bar fills the
 * rest. The controls are public fields so other code can bind to them. Kotlin runs property
 * initializers top to bottom. That means the controls must be declared before content, which adds
 * them, and content and header must be declared before root, which places them; moving a
 * declaration later would hand an uninitialized null to the layout.
 */
package com.alvavia.usurvey.ui.app.dev

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.widget.NestedScrollView
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.forms.FormSectionTitle
import com.alvavia.usurvey.ui.view.forms.FormSwitch
import com.alvavia.usurvey.ui.view.forms.formSectionTitle
import com.alvavia.usurvey.ui.view.forms.formSwitch
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

/**
 * Implementing Ui means supplying ctx, which the view builders in the initializers below read, and
 * root, the single view to attach.
 */
class DevSettingsUI(override val ctx: Context) : Ui {

    val header: ScreenHeader<DevSettings.Request> = screenHeaderUi(staticViewId("header"), toolbarFactory = {
        reactiveToolbar(staticViewId("toolbar")) {
            setNavigationIcon(Icons.NAVIGATION_BACK)
            setTitle(Text.String("Developer settings"))
        }
    })

    val obsaTixHeader: FormSectionTitle = formSectionTitle(staticViewId("obsaTix")) {
        update(Text.String("Signal Mapper"))
    }
    /**
     * Each control gets its own distinct static id so it can be told apart from the others in the
     * same screen.
     */
    val obsaTixDebugViewSwitch: FormSwitch = formSwitch(staticViewId("obsaTixDebugViewSwitch"))
    val obsaTixThroughputSwitch: FormSwitch = formSwitch(staticViewId("obsaTixThroughputSwitch"))
    val obsaTixThroughputConnectionCountSwitch: FormSwitch =
        formSwitch(staticViewId("obsaTixThroughputConnectionCountSwitch"))
    val obsaTixThroughputConnectionCountSpinner: SeekBar =
        view<SeekBar>(staticViewId("obsaTixThroughputConnectionCount"))

    val wifimanApiHeader: FormSectionTitle = formSectionTitle(staticViewId("wifimanApi")) {
        update(Text.String("Wifiman Api"))
    }
    val wifimanApiUnifiSwitch: FormSwitch = formSwitch(staticViewId("wifimanApiUnifi"))
    val wifimanApiUispSwitch: FormSwitch = formSwitch(staticViewId("wifimanApiUisp"))

    val wifiHeader: FormSectionTitle = formSectionTitle(staticViewId("wifi")) {
        update(Text.String("WiFi"))
    }
    val wifiScanEnabled: FormSwitch = formSwitch(staticViewId("wifiScanEnabled"))

    // Vertical list of all settings, wrapped in a nested scroll view
    private val content: View = linearLayout(staticViewId("content")) {
        orientation = LinearLayout.VERTICAL

        add(obsaTixHeader, lParams(matchParent, wrapContent))
        add(obsaTixDebugViewSwitch, lParams(matchParent, wrapContent))
        add(obsaTixThroughputSwitch, lParams(matchParent, wrapContent))
        add(obsaTixThroughputConnectionCountSwitch, lParams(matchParent, wrapContent))
        // A plain SeekBar, not a form view, so it is attached with the framework addView rather
        // than the project's add used for the form views above.
        addView(obsaTixThroughputConnectionCountSpinner, lParams(matchParent, wrapContent))

        add(wifimanApiHeader, lParams(matchParent, wrapContent))
        add(wifimanApiUnifiSwitch, lParams(matchParent, wrapContent))
        add(wifimanApiUispSwitch, lParams(matchParent, wrapContent))

        add(wifiHeader, lParams(matchParent, wrapContent))
        add(wifiScanEnabled, lParams(matchParent, wrapContent))
    }.let { contentLayout ->
        contentLayout.context.view(::NestedScrollView, staticViewId("scrollView")) {
            // A wrapContent height lets the list grow taller than the scroll view, which is what
            // allows it to scroll.
            add(contentLayout, lParams(matchParent, wrapContent))
        }
    }

    override val root: View = constraintLayout(staticViewId("content")) {
        add(
            header,
            lParams(matchConstraints, wrapContent) {
                topToTop = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
            }
        )

        add(
            content,
            lParams(matchConstraints, matchConstraints) {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                // Constraints refer to views by id, so existingOrNewId gives the header root an id
                // if it lacks one.
                topToBottom = header.root.existingOrNewId
                bottomToBottom = PARENT_ID
            }
        )
    }
}
