/*
 * Stub DirectConsoleConnectionState whose consoleAddress starts as null; reading di throws
 * IllegalStateException.
 */
package com.ui.wifiman.ui.settings.preferences

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI

class StubEmptyState : DirectConsoleConnectionState() {
    override val consoleAddress: MutableStateFlow<String?> = MutableStateFlow(null)

    override val di: DI
        get() = throw IllegalStateException()
}
