/*
 * Builds and shows an AlertDialog from a SimpleAlertDialog.Model inside a stateful fragment. Only
 * the buttons present in the model are added. Clicking one runs its action and, when the action
 * returns a non-null T, sends it as a request to the fragment's primaryViewModel.
 */
@file:JvmName("SimpleAlertDialogKt")

package com.alvavia.usurvey.ui.arch.dialog

import androidx.appcompat.app.AlertDialog
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment

fun <T, VM : SealedViewModel<T, *>> BaseStatefulFragment<out VM>.showAlertDialog(model: SimpleAlertDialog.Model<T>) {
    AlertDialog.Builder(requireContext()).apply {
        // Title and message are set only when stringValue gives a non-null string, so a null text
        // leaves that part out of the dialog.
        model.title.stringValue(context)?.also { this.setTitle(it) }
        model.message.stringValue(context)?.also { this.setMessage(it) }
        model.buttonPositive?.also { button ->
            setPositiveButton(button.text.stringValue(context), { _, _ ->
                button.action()?.also { primaryViewModel.sendRequest(it) }
            })
        }
        model.buttonNegative?.also { button ->
            setNegativeButton(button.text.stringValue(context), { _, _ ->
                button.action()?.also { primaryViewModel.sendRequest(it) }
            })
        }
        model.buttonNeutral?.also { button ->
            setNeutralButton(button.text.stringValue(context), { _, _ ->
                button.action()?.also { primaryViewModel.sendRequest(it) }
            })
        }
        // The dialog is shown immediately and is not kept by this function.
        create().show()
    }
}
