/*
 * Stub add-host view model whose submit flag starts true and whose actions do nothing.
 */
package com.ui.wifiman.ui.performance.hosts.add

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI

class NetworkHostsAddPreview : NetworkHostsAdd.VM() {
    override val canSubmit = MutableStateFlow(true)

    /**
     * Any read of di throws IllegalStateException.
     */
    override val di: DI
        get() = throw IllegalStateException()

    override fun onHostChanged(host: String) = Unit

    override fun onSubmit() = Unit
}
