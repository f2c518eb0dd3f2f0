/*
 * Wraps a WifiSecurityInfo as a function from Context to text by delegating to the provider that
 * WifiSecurityTextProvider.of builds for that info.
 */
package com.alvavia.usurvey.ui.discovery

import android.content.Context
import com.alvavia.usurvey.wifi.WifiSecurityInfo
import com.alvavia.usurvey.ui.app.wireless.security.WifiSecurityTextProvider

internal class ContextTextProvider(private val info: WifiSecurityInfo) : (Context) -> CharSequence {
    /**
     * The delegate provider is built again on every call rather than stored.
     */
    override fun invoke(context: Context) = WifiSecurityTextProvider.of(info).invoke(context)
}
