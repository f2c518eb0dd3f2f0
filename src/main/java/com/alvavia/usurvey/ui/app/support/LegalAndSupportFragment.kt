/*
 * Builds the legal and support screen and binds it to its view model. Each view model value is
 * observed and passed to the matching UI element's update, and clicks on form buttons are sent
 * back to the view model as requests. The UI made in viewFactory is kept in a field for
 * onViewCreated to bind, so viewFactory must run first.
 */
package com.alvavia.usurvey.ui.app.support

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.view.forms.FormButton

class LegalAndSupportFragment : LegalAndSupport.F() {

    /**
     * Set only by viewFactory and null before that; the checkNotNull in onViewCreated throws if
     * binding starts before the view is built.
     */
    private var ui: LegalAndSupportUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi { context ->
        LegalAndSupportUI(context)
            .also { ui ->
                this.ui = ui
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = checkNotNull(ui)

        // The toolbar's navigation click acts as a back press, and the subscription is bound to
        // the VIEW_DESTROYED disposal state.
        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireActivity().onBackPressed()
        }

        primaryViewModel.run {
            // Observers use viewLifecycleOwner rather than the fragment, so they are tied to this
            // view's lifecycle and each new view gets its own.
            jaltatorSectionTitle.observe(viewLifecycleOwner, Observer(ui.jaltatorHeader::update))
            jaltatorAppsButton.observe(viewLifecycleOwner, Observer(ui.jaltatorAppsButton::update))
            ui.jaltatorAppsButton.observeEvents {
                // Only Clicked events send a request; any other FormButton event is ignored.
                if (it is FormButton.Event.Clicked) dispatchToViewModel(LegalAndSupport.Request.JaltatorAppsClicked.INSTANCE)
            }

            legalSectionTitle.observe(viewLifecycleOwner, Observer(ui.legalHeader::update))
            termOfUseButton.observe(viewLifecycleOwner, Observer(ui.termsButton::update))
            ui.termsButton.observeEvents {
                if (it is FormButton.Event.Clicked) dispatchToViewModel(LegalAndSupport.Request.TermsOfUseClicked.INSTANCE)
            }

            privacyPolicyButton.observe(viewLifecycleOwner, Observer(ui.privacyPolicyButton::update))
            ui.privacyPolicyButton.observeEvents {
                if (it is FormButton.Event.Clicked) dispatchToViewModel(LegalAndSupport.Request.PrivacyPolicyClicked.INSTANCE)
            }

            supportSectionTitle.observe(viewLifecycleOwner, Observer(ui.supportHeader::update))
            feedbackButton.observe(viewLifecycleOwner, Observer(ui.feedbackButton::update))
            ui.feedbackButton.observeEvents {
                if (it is FormButton.Event.Clicked) dispatchToViewModel(LegalAndSupport.Request.FeedbackClicked.INSTANCE)
            }

            supportInfoGeneration.observe(viewLifecycleOwner, Observer(ui.supportFileButton::update))
            ui.supportFileButton.observeEvents {
                if (it is FormButton.Event.Clicked) dispatchToViewModel(LegalAndSupport.Request.GenerateSupportInfoClicked.INSTANCE)
            }

            // The app version button only shows a value and has no click handler.
            appVersionButton.observe(viewLifecycleOwner, Observer(ui.appVersion::update))
        }
    }
}
