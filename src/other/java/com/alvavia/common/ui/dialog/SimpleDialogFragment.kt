/*
 * Shows an alert with a message, an optional title and up to two buttons, and reports the tapped
 * button through the base class result flow. The create factories store the texts in the arguments
 * bundle, and onCreateDialog reads them back from there.
 */
package com.alvavia.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog

class SimpleDialogFragment : BaseDialogFragment() {
    companion object {

        private const val ARG_TITLE = "arg_title"

        private const val ARG_MESSAGE = "arg_message"

        private const val ARG_POSITIVE_BUTTON_TEXT = "arg_positive_button_text"

        private const val ARG_NEGATIVE_BUTTON_TEXT = "arg_negative_button_text"

        /**
         * Null optional texts are left out of the bundle; for example, create(message = "Saved")
         * stores only ARG_MESSAGE and later shows an OK button with no negative button.
         */
        fun create(
            title: String? = null,
            message: String,
            positiveButtonText: String? = null,
            negaviteButtonText: String? = null
        ): SimpleDialogFragment =
            SimpleDialogFragment().apply {
                arguments = Bundle().apply {
                    title?.let { putString(ARG_TITLE, it) }
                    putString(ARG_MESSAGE, message)
                    positiveButtonText?.let { putString(ARG_POSITIVE_BUTTON_TEXT, it) }
                    negaviteButtonText?.let { putString(ARG_NEGATIVE_BUTTON_TEXT, it) }
                }
            }

        fun create(
            context: Context,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int,
            @StringRes positiveButtonRes: Int? = null,
            @StringRes negativeButtonRes: Int? = null
        ): SimpleDialogFragment {
            // A zero message id fails here with IllegalArgumentException, while null optional ids
            // simply become null strings.
            require(messageRes != 0) { "messageRes cannot be 0" }
            return create(
                titleRes?.let { context.getString(it) },
                context.getString(messageRes),
                positiveButtonRes?.let { context.getString(it) },
                negativeButtonRes?.let { context.getString(it) }
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // checkNotNull throws IllegalStateException if the fragment has no context.
        val builder = AlertDialog.Builder(checkNotNull(context)).apply {
            arguments?.getString(ARG_TITLE)?.let { setTitle(it) }
            arguments?.getString(ARG_MESSAGE)?.let { setMessage(it) }
            // The positive button is always added, labeled with the platform OK string when no
            // text was given, and it reports RESULT_POSITIVE.
            setPositiveButton(
                arguments?.getString(ARG_POSITIVE_BUTTON_TEXT)
                    ?: getString(android.R.string.ok)
            ) { _, _ ->
                dismissWithResult(RESULT_POSITIVE)
            }
            // The negative button appears only when its text was supplied, and it reports
            // RESULT_NEGATIVE.
            arguments?.getString(ARG_NEGATIVE_BUTTON_TEXT)?.let {
                setNegativeButton(it) { _, _ ->
                    dismissWithResult(RESULT_NEGATIVE)
                }
            }
        }
        return builder.create()
    }
}
