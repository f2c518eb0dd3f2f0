/*
 * Builds presenters for ViewModelProvider: subclasses supply each new instance, and create runs
 * its post-creation hook before returning it.
 */
package org.telnebex.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class PresenterFactory<P : Presenter<*>> : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(clazz: Class<T>): T {
        val presenter: P
        presenter = newInstance()
        presenter.onPostCreated()
        return presenter as T
    }

    abstract fun newInstance(): P
}
