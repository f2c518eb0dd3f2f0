/*
 * Binds the settings screen to SettingsFragmentModel in both directions: model streams fill the
 * theme, language, distance-unit, channel-label and orientation widgets, and user edits go back as
 * Event objects through dispatchToViewModel. onViewCreated first connects the form values, then
 * the section visibility, then maps support-button clicks to an event. Those subscriptions are
 * bound to DisposalState.VIEW_DESTROYED. The edit observers live in the overridden
 * setupConfigurationFormChangeObservers hook, and onDestroyView disposes
 * onConfigurationChangedDisposable.
 */
package com.alvavia.usurvey.ui.settings

import android.os.Bundle
import android.view.View

import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.checked
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.settings.SettingsFragmentModel.Event
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.forms.FormUpdater
import com.alvavia.usurvey.ui.view.forms.spinnerModel
import com.alvavia.usurvey.ui.view.forms.spinnerSelectionChanges
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.utility.analytics.AppScreen

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_settings.*

class SettingsFragment : BaseWifimanStatefulFragment<SettingsFragmentModel>(), FormUpdater {

    override val layoutResId: Int = R.layout.fragment_settings
    // Resolved lazily through Kodein with this fragment as owner; arguments fall back to
    // Bundle.EMPTY when the fragment has none, which is the case for instances made by
    // newInstance.
    override val primaryViewModel: SettingsFragmentModel by ViewModelDelegate(
            SettingsFragmentModel::class.java,
            obtainLazyKodeinFromThis(),
            null,
            { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
            false
    )
    override val analyticsScreen: AppScreen = AppScreen.SETTINGS

    // Null until something assigns it; onDestroyView disposes it before calling super, and the ?.
    // call skips that step when it is still null.
    override var onConfigurationChangedDisposable: CompositeDisposable? = null

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFormsUpdate()
        setupVisibility()

        // Every click produces a new ShareSupportInfoClicked instance, and the subscription ends
        // when the view is destroyed.
        vCreateSupportInfoButton
                .clicks()
                .map { Event.ShareSupportInfoClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED, primaryViewModel::dispatchToViewModel)
    }

    override fun onDestroyView() {
        onConfigurationChangedDisposable?.dispose()
        super.onDestroyView()
    }

    private fun setupVisibility() {
        // Sections stay hidden until the first visibility state arrives
        vSettingsSectionGeneral.setVisibilityValue(Visibility.GONE)
        vSettingsSectionChannels.setVisibilityValue(Visibility.GONE)
        vSettingsSectionSupport.setVisibilityValue(Visibility.GONE)

        // Each emitted state overwrites all five visibilities, so the latest state fully decides
        // what is shown.
        primaryViewModel.visibilitState()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { state ->
                    vSettingsSectionGeneral.setVisibilityValue(state.sectionGeneral)
                    // The two spinners are toggled on their own within the general section and are
                    // not hidden beforehand, unlike the three sections.
                    vDarkThemeSpinner.setVisibilityValue(state.theme)
                    vDistanceUnitSpinner.setVisibilityValue(state.distanceUnitSystem)
                    vSettingsSectionChannels.setVisibilityValue(state.sectionChannels)
                    // The support section follows the state's sectionDebug flag, not a
                    // support-named field.
                    vSettingsSectionSupport.setVisibilityValue(state.sectionDebug)
                }
    }

    private fun setupFormsUpdate() {

        // Each model stream is paired with the matching widget's model under VIEW_DESTROYED;
        // requireContext is valid here because this runs from onViewCreated, while the fragment is
        // attached.
        primaryViewModel.dayNightMode(requireContext())
                .updateForm(DisposalState.VIEW_DESTROYED, vDarkThemeSpinner.spinnerModel())

        primaryViewModel.forceEnglishLocalization()
                .updateForm(DisposalState.VIEW_DESTROYED, vForceEnglishLocalizationSwitch.checked())

        primaryViewModel.distanceUnitSystem(requireContext())
                .updateForm(DisposalState.VIEW_DESTROYED, vDistanceUnitSpinner.spinnerModel())

        primaryViewModel.channelChartAxisLabels2Ghz(requireContext())
                .updateForm(DisposalState.VIEW_DESTROYED, vChannelsAxisLabels2Ghz.spinnerModel())

        primaryViewModel.channelChartAxisLabels5Ghz(requireContext())
                .updateForm(DisposalState.VIEW_DESTROYED, vChannelsAxisLabels5Ghz.spinnerModel())

        primaryViewModel.screenOrientationEnabled(requireContext())
                .updateForm(DisposalState.VIEW_DESTROYED, vScreenOrientationSwitch.checked())
    }

    // Only the two switches skip their initial value, so the checked state read at subscription
    // time is not dispatched as if the user had changed it; spinner streams are mapped as they
    // emit.
    override fun setupConfigurationFormChangeObservers() {
        vDarkThemeSpinner.spinnerSelectionChanges()
                .map { Event.DaynightSelected(it) }
                .observeFormChangeBy(primaryViewModel::dispatchToViewModel)

        // Without skipInitialValue, subscribing would send ForceEnglishLanguageChecked with the
        // current state even though nothing changed.
        vForceEnglishLocalizationSwitch.checkedChanges()
                .skipInitialValue()
                .map { Event.ForceEnglishLanguageChecked(it) }
                .observeFormChangeBy(primaryViewModel::dispatchToViewModel)

        vDistanceUnitSpinner.spinnerSelectionChanges()
                .map { Event.DistanceUnitSystemSelected(it) }
                .observeFormChangeBy(primaryViewModel::dispatchToViewModel)

        vChannelsAxisLabels2Ghz.spinnerSelectionChanges()
                .map { Event.ChannelsChartAxisLabels2GhzFrequencies(it) }
                .observeFormChangeBy(primaryViewModel::dispatchToViewModel)

        vChannelsAxisLabels5Ghz.spinnerSelectionChanges()
                .map { Event.ChannelsChartAxisLabels5GhzFrequencies(it) }
                .observeFormChangeBy(primaryViewModel::dispatchToViewModel)

        // The raw checked boolean becomes PortraitOrientationLockEnabled, so checked means the
        // lock is on.
        vScreenOrientationSwitch.checkedChanges()
                .skipInitialValue()
                .map { Event.PortraitOrientationLockEnabled(it) }
                .observeFormChangeBy(primaryViewModel::dispatchToViewModel)
    }
}
