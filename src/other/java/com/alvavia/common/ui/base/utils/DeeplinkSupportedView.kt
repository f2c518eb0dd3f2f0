/*
 * Reads an Intent stored in a Bundle under EXTRA_DEEPLINK_TARGET and passes it to
 * onDeeplinkIntent. By default, onDeeplinkIntent launches it through the implementer's
 * startActivity.
 */
package com.alvavia.common.ui.base.utils

import android.content.Intent
import android.os.Bundle

interface DeeplinkSupportedView {

    fun processDeeplinks(intent: Intent) = processDeeplinks(intent.extras)

    fun processDeeplinks(bundle: Bundle?) {
        if (bundle == null) return
        if (bundle.containsKey(EXTRA_DEEPLINK_TARGET)) {
            val deeplinkIntent: Intent = bundle.getParcelable(EXTRA_DEEPLINK_TARGET)
            onDeeplinkIntent(deeplinkIntent)
        }
    }

    fun onDeeplinkIntent(intent: Intent) {
        startActivity(intent)
    }

    fun startActivity(intent: Intent)

}
