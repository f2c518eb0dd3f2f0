/*
 * Builds the app settings screen and connects its controls to the view model in both directions.
 * viewFactory creates the AppSettingsUI and keeps a reference to it, which onViewCreated needs, so
 * viewFactory must run first. Values from the view model update each spinner, switch, header and
 * button. User changes are sent back as AppSettings.SettingsEvent dispatches, and the form-change
 * ones are wrapped in processOutsideFormChange.
 */
package com.alvavia.usurvey.ui.app.settings

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.form.setValueSelection
import com.alvavia.usurvey.ui.model.form.update
import com.alvavia.usurvey.ui.view.forms.FormUpdateMixin

class AppSettingsFragment : AppSettings.F(), FormUpdateMixin {

    /**
     * Flag required by the FormUpdateMixin contract; starts false.
     */
    override var isFormChangeOngoing: Boolean = false

    /**
     * Assigned only in viewFactory and read in onViewCreated.
     */
    private var ui: AppSettingsUI? = null

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        // The also block stores the built UI before buildUi receives it, so onViewCreated can bind
        // its controls.
        return@buildUi AppSettingsUI(it)
            .also { ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalStateException if viewFactory has not assigned ui.
        val ui = checkNotNull(ui)

        // Sends toolbar navigation to the activity's back handling; the subscription ends when the
        // view is destroyed.
        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            requireActivity().onBackPressed()
        }

        // Appereance
        primaryViewModel.appereanceSectionTitle.observeStarted(ui.appereanceHeader::update)

        // observeForm is tied to viewLifecycleOwner, so these updates stop when the fragment's
        // view lifecycle ends.
        primaryViewModel.darkMode.observeForm(viewLifecycleOwner, ui.darkModeSpinner.spinner::update)
        ui.darkModeSpinner.spinner.setValueSelection { value ->
            processOutsideFormChange {
                primaryViewModel.dispatchToViewModel(AppSettings.SettingsEvent.DarkModeChanged(value))
            }
        }
        primaryViewModel.portraitOrientationFixed.observeForm(viewLifecycleOwner, ui.portraitLockSwitch::update)
        ui.portraitLockSwitch.switch.setOnCheckedChangeListener { _, isChecked ->
            processOutsideFormChange {
                primaryViewModel.dispatchToViewModel(AppSettings.SettingsEvent.PortraitLockChanged(isChecked))
            }
        }

        // Localization
        primaryViewModel.localizationSectionTitle.observeStarted(ui.localizationHeader::update)

        primaryViewModel.unitSystem.observeForm(viewLifecycleOwner, ui.unitSystem.spinner::update)
        ui.unitSystem.spinner.setValueSelection { value ->
            processOutsideFormChange {
                primaryViewModel.dispatchToViewModel(AppSettings.SettingsEvent.DistanceUnitSystemSelected(value))
            }
        }

        primaryViewModel.forceEnglish.observeForm(viewLifecycleOwner, ui.forceEnglishLanguage::update)
        ui.forceEnglishLanguage.switch.setOnCheckedChangeListener { _, isChecked ->
            processOutsideFormChange {
                primaryViewModel.dispatchToViewModel(AppSettings.SettingsEvent.ForceEnglishLanguageChanged(isChecked))
            }
        }

        primaryViewModel.volunteerLocalizationButton.observeStarted(ui.volunteerLocalizationButton::update)
        // Each click dispatches the single shared CommunityLinkClicked instance, which carries no
        // payload.
        ui.volunteerLocalizationButton.observeEvents {
            primaryViewModel.dispatchToViewModel(AppSettings.SettingsEvent.CommunityLinkClicked.INSTANCE)
        }
    }
}
