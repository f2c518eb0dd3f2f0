/*
 * Builds the developer settings view and binds it both ways: each switch row and the
 * connection-count seek bar shows what primaryViewModel holds through observeForm, and a user
 * change goes back through processOutsideFormChange as a DevSettings.Request sent with
 * dispatchToViewModel. viewFactory must run before onViewCreated, because it assigns the ui that
 * onViewCreated reads. The observers and the toolbar subscription end with the view.
 */
package com.alvavia.usurvey.ui.app.dev

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel
import com.alvavia.usurvey.ui.model.form.setDecimalRangeModelInternal
import com.alvavia.usurvey.ui.model.form.value
import com.alvavia.usurvey.ui.view.forms.FormSwitch
import com.alvavia.usurvey.ui.view.forms.FormUpdateMixin

/**
 * The developer settings screen that DevSettings.newLazyIntent opens: each row shows its value from
 * DevSettings.VM and sends the user's change back as a DevSettings.Request.
 */
class DevSettingsFragmentImpl : DevSettings.DevSettingsFragment(), FormUpdateMixin {

    /**
     * Required by FormUpdateMixin, whose observeForm and processOutsideFormChange helpers this
     * screen uses.
     */
    override var isFormChangeOngoing: Boolean = false

    /**
     * Reading it before viewFactory has run throws UninitializedPropertyAccessException.
     */
    lateinit var ui: DevSettingsUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        DevSettingsUI(it).also { ui = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            @Suppress("DEPRECATION")
            requireActivity().onBackPressed()
        }

        // The constructor reference turns the switch state into its request; for example, turning
        // the debug view switch on dispatches DebugViewEnabled(true).
        bindSwitch(primaryViewModel.debugViewEnabled, ui.obsaTixDebugViewSwitch, DevSettings.Request::DebugViewEnabled)
        bindSwitch(primaryViewModel.throughputEnabled, ui.obsaTixThroughputSwitch, DevSettings.Request::ThroughputEnabled)
        bindSwitch(primaryViewModel.customConnectionCountEnabled, ui.obsaTixThroughputConnectionCountSwitch, DevSettings.Request::CustomConnectionCountEnabled)
        bindSwitch(primaryViewModel.unifiApiEnabled, ui.wifimanApiUnifiSwitch, DevSettings.Request::UnifiApiEnabled)
        bindSwitch(primaryViewModel.uispApiEnabled, ui.wifimanApiUispSwitch, DevSettings.Request::UispApiEnabled)
        bindSwitch(primaryViewModel.wifiScanEnabled, ui.wifiScanEnabled, DevSettings.Request::WifiScanEnabled)

        val count = ui.obsaTixThroughputConnectionCountSpinner
        primaryViewModel.customConnectionCount.observeForm(viewLifecycleOwner, count::setDecimalRangeModelInternal)
        count.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked here; as with the switches, the change goes through
            // processOutsideFormChange.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = processOutsideFormChange {
                primaryViewModel.dispatchToViewModel(DevSettings.Request.CustomConnectionCount(seekBar.value))
            }

            // Touch start and end send nothing, so a drag sends one request per progress step
            // rather than one at release.
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    // A value set from the model is not sent back: only the user's own change becomes a request.
    private fun bindSwitch(model: LiveData<BoolValueViewModel>, row: FormSwitch, request: (Boolean) -> DevSettings.Request) {
        // The row follows every model value for as long as the view lifecycle lasts.
        model.observeForm(viewLifecycleOwner, row::update)
        row.switch.setOnCheckedChangeListener { _, isChecked ->
            processOutsideFormChange { primaryViewModel.dispatchToViewModel(request(isChecked)) }
        }
    }
}
