/*
 * Callback through which the dialog bases report a request code, a result constant and optional
 * extras.
 */
package com.alvavia.common.ui.dialog

import android.os.Bundle

interface DialogResultListener {
    fun onDialogResult(requestCode: Int,
                       result: Int,
                       extras: Bundle?)
}
