/*
 * Keeps observed data and form inputs from feeding back into each other. observeForm raises
 * isFormChangeOngoing while its observer runs, and processOutsideFormChange skips any action fired
 * inside that window.
 */
package com.alvavia.usurvey.ui.view.forms

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

interface FormUpdateMixin {

    var isFormChangeOngoing: Boolean

    fun <T> LiveData<T>.observeForm(
        owner: LifecycleOwner,
        observer: Observer<T>
    ) {
        observe(owner, Observer {
            isFormChangeOngoing = true
            observer.onChanged(it)
            isFormChangeOngoing = false
        })
    }

    fun processOutsideFormChange(formChangeAction: () -> Unit) {
        if (!isFormChangeOngoing) {
            formChangeAction.invoke()
        }
    }
}
