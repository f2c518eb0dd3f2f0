package com.alvavia.usurvey.util

import android.content.Intent
import com.alvavia.usurvey.WifimanApplication

/**
 * Tells whether the support info can be shared: an installed app takes the plain-text send that
 * the router's ShareSupportInfo event starts.
 */
object SupportInfoProvider {

    fun canShareSupportInfo(): Boolean =
        Intent(Intent.ACTION_SEND).setType("text/plain")
            .resolveActivity(WifimanApplication.instance.packageManager) != null
}
