/*
 * Shows a cancelable dialog for editing a device's name and links its widgets to a view model in
 * both directions. The view model's visibility stream decides what is shown and whether OK is
 * enabled, and its name stream fills the edit field. User edits and button clicks go back to the
 * view model as events. A DismissDialog action from the view model closes the dialog, and every
 * subscription ends when the view is destroyed.
 */
package com.alvavia.usurvey.ui.device

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.text
import com.jakewharton.rxbinding2.widget.textChanges
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.base.dialog.BaseStatefulDialogFragment
import com.alvavia.usurvey.ui.device.DeviceInfoDialogFragmentModel.Action
import com.alvavia.usurvey.ui.device.DeviceInfoDialogFragmentModel.Event
import com.alvavia.usurvey.ui.view.setVisibilityValue
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_device_info.*

class DeviceInfoDialogFragment : BaseStatefulDialogFragment<DeviceInfoDialogFragmentModel>() {

    companion object {

        /**
         * The mac string travels in the arguments bundle under the "mac" key, so it is restored
         * along with the fragment when the system recreates it.
         */
        fun newInstance(mac: String): DeviceInfoDialogFragment {
            return DeviceInfoDialogFragment().also { fragment ->
                fragment.arguments = Bundle().also {
                    it.putString("mac", mac)
                }
            }
        }
    }

    override val viewModel: DeviceInfoDialogFragmentModel by viewModel()

    override val layoutResId: Int = R.layout.fragment_device_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press can close the dialog, but onCreateDialog turns off closing on a touch outside
        // it.
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContentVisibility()
        setupName()
        setupIcon()
        setupBottomMenu()
        handleDialogDismiss()
    }

    // Until the first visibility emission arrives, only the progress indicator shows and OK stays
    // disabled, so nothing can be saved before data loads.
    private fun setupContentVisibility() {
        vLoadingProgress.setVisible(true)
        vGroupName.setVisible(false)
        vGroupIcon.setVisible(false)
        vButtonOk.isEnabled = false

        viewModel.visibilityModel().subscribeUntil(DisposalState.VIEW_DESTROYED) {
            vLoadingProgress.setVisibilityValue(it.loadingProgress)
            vGroupName.setVisibilityValue(it.nameContainer)
            vGroupIcon.setVisibilityValue(it.iconsContainer)
            vButtonOk.isEnabled = it.saveEnabled
        }
    }

    private fun setupIcon() {
    }

    private fun setupName() {
        vDeviceNameEditLayout.isCounterEnabled = true
        // The counter only displays the length against 30; it does not stop longer input.
        vDeviceNameEditLayout.counterMaxLength = 30

        viewModel.name(requireContext()).subscribeUntil(DisposalState.VIEW_DESTROYED, vDeviceNameEdit.text())
        // skipInitialValue drops the text present at subscription. Text later set from the name
        // stream still emits, so it is dispatched as a NameChanged event too.
        vDeviceNameEdit.textChanges()
                .skipInitialValue()
                .map { Event.NameChanged(it.toString()) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED, viewModel::dispatchToViewModel)
    }

    private fun setupBottomMenu() {
        vButtonCancel.clicks()
                .map { Event.CancelClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED, viewModel::dispatchToViewModel)

        vButtonOk.clicks()
                .map { Event.SavedClicked() }
                .subscribeUntil(DisposalState.VIEW_DESTROYED, viewModel::dispatchToViewModel)
    }

    private fun handleDialogDismiss() {
        // The event is delivered on the main thread because dismiss() changes the UI.
        viewModel.observeEvent(Action.DismissDialog::class.java, AndroidSchedulers.mainThread())
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { dismiss() }
    }
}
