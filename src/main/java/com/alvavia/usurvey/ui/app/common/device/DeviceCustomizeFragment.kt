/*
 * Shows a device naming form and wires it both ways to the shared view model. The model's name
 * fills the comment field, and every edit is sent back as a NameChanged request. The model's
 * OK-enabled state toggles the OK button, and the two button clicks become requests. While the
 * fragment is resumed, a DismissDialog event closes the enclosing dialog.
 */
package com.alvavia.usurvey.ui.app.common.device

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.DialogFragment

import com.alvavia.usurvey.ui.app.common.device.DeviceCustomize.Event
import com.alvavia.usurvey.ui.app.common.device.DeviceCustomize.Request
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.form.setTextViewModel
import com.alvavia.usurvey.ui.view.forms.FormUpdateMixin

import io.reactivex.android.schedulers.AndroidSchedulers

class DeviceCustomizeFragment : DeviceCustomize.F(), FormUpdateMixin {
    /**
     * -- FormUpdateMixin
     */
    override var isFormChangeOngoing: Boolean = false

    /**
     * Set inside viewFactory, so reading it before the view is built throws.
     */
    lateinit var ui: DeviceCustomizeUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = DeviceCustomizeUI(it)
            .also { ui ->
                primaryViewModel.name
                    .observeForm(viewLifecycleOwner) { ui.commentFieldContainer.setTextViewModel(it, false) }
                // The !! makes a container without an EditText fail here, when the view is
                // created.
                ui.commentFieldContainer.editText!!
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                        // A null Editable is sent as an empty name.
                        override fun afterTextChanged(editable: Editable?) {
                            processOutsideFormChange {
                                primaryViewModel.dispatchToViewModel(
                                    Request.NameChanged(editable?.toString() ?: "")
                                )
                            }
                        }
                    })
                primaryViewModel.btnOkEnabled
                    .observeStarted(ui.btnOk::setEnabled)
                ui.btnOk.setOnClickListener { primaryViewModel.dispatchToViewModel(Request.BtnOkClicked) }
                ui.btnCancel.setOnClickListener { primaryViewModel.dispatchToViewModel(Request.BtnCancelClicked) }
            }
        ui
    }

    /**
     * The subscription ends at PAUSED, so dismiss events are handled only while resumed. The
     * parent fragment must be a DialogFragment, or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        primaryViewModel
            .viewModelEvents(Event.DismissDialog::class.java, AndroidSchedulers.mainThread())
            .subscribeUntil(DisposalState.PAUSED) {
                (parentFragment as DialogFragment).dismiss()
            }
    }
}
