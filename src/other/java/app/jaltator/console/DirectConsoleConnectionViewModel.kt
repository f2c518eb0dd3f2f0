/*
 * Declares the contract the popup binds to: a message flow plus proceed and skip callbacks.
 */
package app.jaltator.console

import kotlinx.coroutines.flow.StateFlow
import ui.viewmodel.BaseViewModel

abstract class DirectConsoleConnectionViewModel : BaseViewModel() {
    abstract val messageText: StateFlow<String>

    abstract fun onProceedWithDirectConnectionClicked()
    abstract fun onSkipClicked()
}
