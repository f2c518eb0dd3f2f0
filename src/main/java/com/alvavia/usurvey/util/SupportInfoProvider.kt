package com.alvavia.usurvey.util

import android.content.Intent
import com.alvavia.usurvey.utility.isResolvable

/**
 * Tells whether the support info can be shared: an installed app takes the file send that the
 * router's ShareSupportInfo event starts (utility/IntentUtils.kt's shareSupportInfo).
 */
object SupportInfoProvider {

    fun canShareSupportInfo(): Boolean =
        Intent(Intent.ACTION_SEND).setType("application/octet-stream").isResolvable
}
