/*
 * Builds the legal and support settings screen with the Splitties view DSL. A header with a
 * back-navigation toolbar sits at the top of a ConstraintLayout. Below it, a scroll view holds a
 * vertical list of section titles and buttons. The section views are public properties created
 * before the layout, so the layout blocks only arrange views that already exist.
 */
package com.alvavia.usurvey.ui.app.support

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.widget.NestedScrollView
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.forms.FormButton
import com.alvavia.usurvey.ui.view.forms.FormSectionTitle
import com.alvavia.usurvey.ui.view.forms.formButton
import com.alvavia.usurvey.ui.view.forms.formSectionTitle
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
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

class LegalAndSupportUI(override val ctx: Context) : Ui {

    /**
     * The toolbar is built through the factory lambda, so its back icon and title are set when the
     * header creates it. The type parameter ties the header to LegalAndSupport.Request.
     */
    val header: ScreenHeader<LegalAndSupport.Request> = screenHeaderUi(staticViewId("header"), toolbarFactory = {
        reactiveToolbar(staticViewId("toolbar")) {
            setNavigationIcon(Icons.NAVIGATION_BACK)
            setTitle(Text.Resource(R.string.settings_legal_and_support_title))
        }
    })

    /**
     * Each title and button is created as a field with a fixed id before content is initialised.
     * Property initialisers run in declaration order, and content reads these fields.
     */
    val jaltatorHeader: FormSectionTitle = formSectionTitle(staticViewId("titleJaltator"))
    val jaltatorAppsButton: FormButton.UI = formButton(staticViewId("btnJaltatorApps"))
    val legalHeader: FormSectionTitle = formSectionTitle(staticViewId("titleLegal"))
    val termsButton: FormButton.UI = formButton(staticViewId("btnTerms"))
    val privacyPolicyButton: FormButton.UI = formButton(staticViewId("btnPrivacyPolicy"))
    val supportHeader: FormSectionTitle = formSectionTitle(staticViewId("titleSupport"))
    val feedbackButton: FormButton.UI = formButton(staticViewId("btnFeedback"))
    val supportFileButton: FormButton.UI = formButton(staticViewId("btnSupportFile"))
    val appVersion: FormButton.UI = formButton(staticViewId("appversion"))

    // Vertical list of sections, wrapped in a nested scroll view
    private val content: View = verticalLayout(staticViewId("content")) {
        // The add order is the on-screen order: each section title is followed by its buttons, and
        // the app version row comes last.
        add(jaltatorHeader, lParams(width = matchParent, height = wrapContent))
        add(jaltatorAppsButton, lParams(width = matchParent, height = wrapContent))
        add(legalHeader, lParams(width = matchParent, height = wrapContent))
        add(termsButton, lParams(width = matchParent, height = wrapContent))
        add(privacyPolicyButton, lParams(width = matchParent, height = wrapContent))
        add(supportHeader, lParams(width = matchParent, height = wrapContent))
        add(feedbackButton, lParams(width = matchParent, height = wrapContent))
        add(supportFileButton, lParams(width = matchParent, height = wrapContent))
        add(appVersion, lParams(width = matchParent, height = wrapContent))
    }.let { list ->
        list.context.view(::NestedScrollView, staticViewId("scrollView")) {
            // A wrap-content height lets the list grow past the viewport, which gives the scroll
            // view something to scroll.
            add(list, lParams(width = matchParent, height = wrapContent))
        }
    }

    override val root: View = constraintLayout(staticViewId("content")) {
        add(header, lParams(width = matchConstraints, height = wrapContent) {
            topToTop = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
        })
        // A match-constraints height between the header's bottom and the parent's bottom makes the
        // scroll area fill exactly the space left under the header.
        add(content, lParams(width = matchConstraints, height = matchConstraints) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            // existingOrNewId gives the header root an id if it has none, because a constraint can
            // only refer to another view by its id.
            topToBottom = header.root.existingOrNewId
            bottomToBottom = PARENT_ID
        })
    }
}
