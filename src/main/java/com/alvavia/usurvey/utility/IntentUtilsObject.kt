package com.alvavia.usurvey.utility

import android.content.Intent
import android.net.Uri

/**
 * Whether an installed app takes the kind of intent each check names, asked with one intent of
 * that kind (IntentUtils.kt builds the real ones).
 */
object IntentUtils {

    fun checkEmailAppAvailable(): Boolean = checkIntentResolvable(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))

    fun checkInternetBrowserAppAvailable(): Boolean = checkIntentResolvable(newOpenWebBrowserIntent("https://"))

    fun checkCallAppAvailable(): Boolean = checkIntentResolvable(Intent(Intent.ACTION_DIAL, Uri.parse("tel:")))

    fun checkImageShareAppAvailable(): Boolean = checkIntentResolvable(Intent(Intent.ACTION_SEND).setType("image/*"))
}
