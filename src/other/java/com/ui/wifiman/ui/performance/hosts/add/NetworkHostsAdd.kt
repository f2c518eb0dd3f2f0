/*
 * Abstract view model for adding a host: it takes host edits and a submit action, and publishes a
 * boolean state flow.
 */
package com.ui.wifiman.ui.performance.hosts.add

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

interface NetworkHostsAdd {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val canSubmit: StateFlow<Boolean>

        abstract fun onHostChanged(host: String)

        abstract fun onSubmit()
    }
}
