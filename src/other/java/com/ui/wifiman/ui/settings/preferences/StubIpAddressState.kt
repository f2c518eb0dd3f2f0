/*
 * Stub DirectConsoleConnectionState whose consoleAddress starts as a fixed non-null address
 * string; reading di throws IllegalStateException.
 */
package com.ui.wifiman.ui.settings.preferences

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI

class StubIpAddressState : DirectConsoleConnectionState() {
    override val consoleAddress: MutableStateFlow<String?> = MutableStateFlow("192.168.1.1")

    override val di: DI
        get() = throw IllegalStateException()
}
